/*
 * Builds TokenValidator objects for Dagger from an auth service provider and a token storage
 * provider. get resolves both and passes them to newInstance. TokenValidator is the type that the
 * Channels and Login repository factories request through their own providers.
 */
package com.Drarira.otstv.data.repository;

import com.Drarira.otstv.data.network.ApiAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenValidator_Factory implements Factory<TokenValidator> {
  private final Provider<ApiAuthService> apiAuthServiceProvider;

  private final Provider<TokenStorageRepositoryImpl> storageProvider;

  public TokenValidator_Factory(Provider<ApiAuthService> apiAuthServiceProvider,
      Provider<TokenStorageRepositoryImpl> storageProvider) {
    this.apiAuthServiceProvider = apiAuthServiceProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public TokenValidator get() {
    // A new validator is constructed on each call, so sharing one across repositories depends on
    // how the graph wraps this factory.
    return newInstance(apiAuthServiceProvider.get(), storageProvider.get());
  }

  public static TokenValidator_Factory create(Provider<ApiAuthService> apiAuthServiceProvider,
      Provider<TokenStorageRepositoryImpl> storageProvider) {
    return new TokenValidator_Factory(apiAuthServiceProvider, storageProvider);
  }

  public static TokenValidator newInstance(ApiAuthService apiAuthService,
      TokenStorageRepositoryImpl storage) {
    return new TokenValidator(apiAuthService, storage);
  }
}
