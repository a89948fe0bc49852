/*
 * Forwards a non-null ChannelEntity to SelectedRepository.setSelectedChannel; it must run in a
 * coroutine, and null cannot be passed here.
 */
package com.Drarira.otstv.domain.useCases.selected

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.repository.selected.SelectedRepository

import javax.inject.Inject

class SetSelectedChannelUseCase @Inject constructor(
    private val repo: SelectedRepository
) {

    suspend operator fun invoke(channel: ChannelEntity) {
        repo.setSelectedChannel(channel)
    }
}
