/*
 * Builds GetGenresUseCase over a ChannelsRepository. The provider is kept unresolved until get(),
 * which fetches a repository at that moment and constructs a fresh use case through the static
 * newInstance. create() is the static way to obtain the factory itself.
 */
package com.Drarira.otstv.domain.useCases.channels;

import com.Drarira.otstv.domain.repository.tv.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGenresUseCase_Factory implements Factory<GetGenresUseCase> {
  private final Provider<ChannelsRepository> repositoryProvider;

  public GetGenresUseCase_Factory(Provider<ChannelsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetGenresUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetGenresUseCase_Factory create(Provider<ChannelsRepository> repositoryProvider) {
    return new GetGenresUseCase_Factory(repositoryProvider);
  }

  public static GetGenresUseCase newInstance(ChannelsRepository repository) {
    return new GetGenresUseCase(repository);
  }
}
