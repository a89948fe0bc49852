/*
 * Creates a SetSelectedGenreUseCase from a SelectedRepository: get() fetches the repository
 * through the stored provider and hands it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.selected;

import com.Drarira.otstv.domain.repository.selected.SelectedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSelectedGenreUseCase_Factory implements Factory<SetSelectedGenreUseCase> {
  private final Provider<SelectedRepository> repoProvider;

  public SetSelectedGenreUseCase_Factory(Provider<SelectedRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SetSelectedGenreUseCase get() {
    // Each call asks the provider for a repository and constructs a new use case around it.
    return newInstance(repoProvider.get());
  }

  public static SetSelectedGenreUseCase_Factory create(Provider<SelectedRepository> repoProvider) {
    return new SetSelectedGenreUseCase_Factory(repoProvider);
  }

  public static SetSelectedGenreUseCase newInstance(SelectedRepository repo) {
    return new SetSelectedGenreUseCase(repo);
  }
}
