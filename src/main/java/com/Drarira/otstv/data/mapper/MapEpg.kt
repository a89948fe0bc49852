/*
 * Converts programme DTOs into EPG entities one to one, keeping list order.
 */
package com.Drarira.otstv.data.mapper

import com.Drarira.otstv.data.model.tv.programme.ProgrammeDTO
import com.Drarira.otstv.domain.entity.EpgEntity

fun List<ProgrammeDTO>.mapToEpgEntityList() : List<EpgEntity> {
    return this.map { it.mapToEpgEntity() }
}

fun ProgrammeDTO.mapToEpgEntity(): EpgEntity {
    // Arguments are positional, so their order follows EpgEntity's constructor.
    return EpgEntity(id, start, end, title, subtitle, description)
}
