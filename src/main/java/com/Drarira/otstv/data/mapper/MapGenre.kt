/*
 * Turns each genre DTO into a genre entity carrying only its id and title.
 */
package com.Drarira.otstv.data.mapper

import com.Drarira.otstv.data.model.tv.genre.GenreDTO
import com.Drarira.otstv.domain.entity.GenreEntity

fun List<GenreDTO>.mapToGenreEntityList() : List<GenreEntity> {
    return this.map { it.mapToGenreEntity() }
}

fun GenreDTO.mapToGenreEntity() : GenreEntity {
    return GenreEntity(id,title)
}
