/*
 * Supplies GetChannelsUseCase to Dagger from a Provider of ChannelsRepository. create() wraps the
 * provider in a factory, and each get() asks the provider for a repository and passes it to
 * newInstance, so every call returns a new use case.
 */
package com.Drarira.otstv.domain.useCases.channels;

import com.Drarira.otstv.domain.repository.tv.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelsUseCase_Factory implements Factory<GetChannelsUseCase> {
  private final Provider<ChannelsRepository> repositoryProvider;

  public GetChannelsUseCase_Factory(Provider<ChannelsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetChannelsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetChannelsUseCase_Factory create(Provider<ChannelsRepository> repositoryProvider) {
    return new GetChannelsUseCase_Factory(repositoryProvider);
  }

  public static GetChannelsUseCase newInstance(ChannelsRepository repository) {
    return new GetChannelsUseCase(repository);
  }
}
