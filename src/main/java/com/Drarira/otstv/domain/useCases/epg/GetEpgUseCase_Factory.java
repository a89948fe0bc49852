/*
 * Creates a GetEpgUseCase around an EpgRepository: get() asks the stored provider for a repository
 * and hands it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.epg;

import com.Drarira.otstv.domain.repository.tv.EpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpgUseCase_Factory implements Factory<GetEpgUseCase> {
  private final Provider<EpgRepository> repositoryProvider;

  public GetEpgUseCase_Factory(Provider<EpgRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEpgUseCase get() {
    // Each call builds a new use case, and the provider decides whether the repository is shared.
    return newInstance(repositoryProvider.get());
  }

  public static GetEpgUseCase_Factory create(Provider<EpgRepository> repositoryProvider) {
    return new GetEpgUseCase_Factory(repositoryProvider);
  }

  public static GetEpgUseCase newInstance(EpgRepository repository) {
    return new GetEpgUseCase(repository);
  }
}
