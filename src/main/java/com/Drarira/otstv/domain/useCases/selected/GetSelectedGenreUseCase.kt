/*
 * Returns SelectedRepository's selectedGenre Flow unchanged; collectors must handle null, and
 * SetSelectedGenreUseCase writes through the same repository.
 */
package com.Drarira.otstv.domain.useCases.selected

import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.repository.selected.SelectedRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetSelectedGenreUseCase @Inject constructor(
    private val repo: SelectedRepository
) {

    operator fun invoke(): Flow<GenreEntity?> = repo.selectedGenre
}
