/*
 * Creates a GetSelectedGenreUseCase from a SelectedRepository: get() obtains the repository from
 * the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.selected;

import com.Drarira.otstv.domain.repository.selected.SelectedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSelectedGenreUseCase_Factory implements Factory<GetSelectedGenreUseCase> {
  private final Provider<SelectedRepository> repoProvider;

  public GetSelectedGenreUseCase_Factory(Provider<SelectedRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetSelectedGenreUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetSelectedGenreUseCase_Factory create(Provider<SelectedRepository> repoProvider) {
    return new GetSelectedGenreUseCase_Factory(repoProvider);
  }

  /**
   * Static entry point for building the use case from an existing SelectedRepository without going
   * through the provider.
   */
  public static GetSelectedGenreUseCase newInstance(SelectedRepository repo) {
    return new GetSelectedGenreUseCase(repo);
  }
}
