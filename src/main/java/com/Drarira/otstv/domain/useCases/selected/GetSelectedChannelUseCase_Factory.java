/*
 * Creates a GetSelectedChannelUseCase from a SelectedRepository: get() obtains the repository from
 * the stored provider and forwards it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.selected;

import com.Drarira.otstv.domain.repository.selected.SelectedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSelectedChannelUseCase_Factory implements Factory<GetSelectedChannelUseCase> {
  private final Provider<SelectedRepository> repoProvider;

  public GetSelectedChannelUseCase_Factory(Provider<SelectedRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetSelectedChannelUseCase get() {
    // Each call yields a fresh use case, and the same SelectedRepository type also backs the genre
    // and setter use cases.
    return newInstance(repoProvider.get());
  }

  public static GetSelectedChannelUseCase_Factory create(Provider<SelectedRepository> repoProvider) {
    return new GetSelectedChannelUseCase_Factory(repoProvider);
  }

  public static GetSelectedChannelUseCase newInstance(SelectedRepository repo) {
    return new GetSelectedChannelUseCase(repo);
  }
}
