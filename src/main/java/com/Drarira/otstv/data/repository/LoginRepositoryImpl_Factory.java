/*
 * Produces LoginRepositoryImpl for Dagger from three providers: an auth service, a token validator
 * and an Android Context. get resolves all three in that order and forwards them to newInstance,
 * which runs the constructor. Nothing is kept between calls, so each request yields a separate
 * repository.
 */
package com.Drarira.otstv.data.repository;

import android.content.Context;

import com.Drarira.otstv.data.network.ApiAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<ApiAuthService> apiAuthServiceProvider;

  private final Provider<TokenValidator> tokenValidatorProvider;

  private final Provider<Context> contextProvider;

  public LoginRepositoryImpl_Factory(Provider<ApiAuthService> apiAuthServiceProvider,
      Provider<TokenValidator> tokenValidatorProvider, Provider<Context> contextProvider) {
    this.apiAuthServiceProvider = apiAuthServiceProvider;
    this.tokenValidatorProvider = tokenValidatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // The Context comes from the provider on each call, so the repository receives whatever
    // Context the graph binds rather than one held by this factory.
    return newInstance(apiAuthServiceProvider.get(), tokenValidatorProvider.get(), contextProvider.get());
  }

  public static LoginRepositoryImpl_Factory create(
      Provider<ApiAuthService> apiAuthServiceProvider,
      Provider<TokenValidator> tokenValidatorProvider, Provider<Context> contextProvider) {
    return new LoginRepositoryImpl_Factory(apiAuthServiceProvider, tokenValidatorProvider, contextProvider);
  }

  public static LoginRepositoryImpl newInstance(ApiAuthService apiAuthService,
      TokenValidator tokenValidator, Context context) {
    return new LoginRepositoryImpl(apiAuthService, tokenValidator, context);
  }
}
