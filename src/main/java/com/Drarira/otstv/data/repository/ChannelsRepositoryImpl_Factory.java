/*
 * Supplies ChannelsRepositoryImpl instances to Dagger by pairing an ApiService provider with a
 * TokenValidator provider. get resolves both and passes them through newInstance to the
 * constructor, returning a fresh repository on each call.
 */
package com.Drarira.otstv.data.repository;

import com.Drarira.otstv.data.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsRepositoryImpl_Factory implements Factory<ChannelsRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TokenValidator> tokenValidatorProvider;

  public ChannelsRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TokenValidator> tokenValidatorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenValidatorProvider = tokenValidatorProvider;
  }

  @Override
  public ChannelsRepositoryImpl get() {
    // Dependencies are resolved here rather than in the constructor, so they are created only when
    // a repository is requested.
    return newInstance(apiServiceProvider.get(), tokenValidatorProvider.get());
  }

  public static ChannelsRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TokenValidator> tokenValidatorProvider) {
    return new ChannelsRepositoryImpl_Factory(apiServiceProvider, tokenValidatorProvider);
  }

  /**
   * Static and usable without a factory instance, taking dependencies that are already resolved.
   */
  public static ChannelsRepositoryImpl newInstance(ApiService apiService,
      TokenValidator tokenValidator) {
    return new ChannelsRepositoryImpl(apiService, tokenValidator);
  }
}
