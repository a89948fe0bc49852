/*
 * Returns SelectedRepository's selectedChannel Flow unchanged; collectors must handle null, and
 * SetSelectedChannelUseCase writes through the same repository.
 */
package com.Drarira.otstv.domain.useCases.selected

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.repository.selected.SelectedRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSelectedChannelUseCase @Inject constructor(
    private val repo: SelectedRepository
) {

    operator fun invoke(): Flow<ChannelEntity?> = repo.selectedChannel
}
