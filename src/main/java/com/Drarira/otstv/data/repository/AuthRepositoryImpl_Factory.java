/*
 * Builds AuthRepositoryImpl objects for Dagger. The constructor or create stores two providers.
 * Each get call pulls one auth service and one token storage from them and hands both to
 * newInstance, which runs the repository constructor. Nothing is cached here, so every get returns
 * a new repository.
 */
package com.Drarira.otstv.data.repository;

import com.Drarira.otstv.data.network.ApiAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<ApiAuthService> apiAuthServiceProvider;

  private final Provider<TokenStorageRepositoryImpl> tokenStorageProvider;

  public AuthRepositoryImpl_Factory(Provider<ApiAuthService> apiAuthServiceProvider,
      Provider<TokenStorageRepositoryImpl> tokenStorageProvider) {
    this.apiAuthServiceProvider = apiAuthServiceProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Both providers are queried on each call, so whatever scoping they apply decides whether the
    // service and storage are shared.
    return newInstance(apiAuthServiceProvider.get(), tokenStorageProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<ApiAuthService> apiAuthServiceProvider,
      Provider<TokenStorageRepositoryImpl> tokenStorageProvider) {
    return new AuthRepositoryImpl_Factory(apiAuthServiceProvider, tokenStorageProvider);
  }

  public static AuthRepositoryImpl newInstance(ApiAuthService apiAuthService,
      TokenStorageRepositoryImpl tokenStorage) {
    return new AuthRepositoryImpl(apiAuthService, tokenStorage);
  }
}
