/*
 * Forwards a non-null GenreEntity to SelectedRepository.setSelectedGenre; it must run in a
 * coroutine, and null cannot be passed here.
 */
package com.Drarira.otstv.domain.useCases.selected

import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.repository.selected.SelectedRepository

import javax.inject.Inject

class SetSelectedGenreUseCase @Inject constructor(
    private val repo: SelectedRepository
) {

    suspend operator fun invoke(genre: GenreEntity) {
        repo.setSelectedGenre(genre)
    }
}
