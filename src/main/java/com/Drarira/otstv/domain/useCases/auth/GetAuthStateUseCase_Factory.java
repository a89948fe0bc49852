/*
 * Supplies GetAuthStateUseCase instances to Dagger. The constructor stores a Provider of
 * AuthRepository, and get() resolves it and passes the repository to newInstance. newInstance is
 * static, so a repository already in hand can be wrapped without a factory.
 */
package com.Drarira.otstv.domain.useCases.auth;

import com.Drarira.otstv.domain.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthStateUseCase_Factory implements Factory<GetAuthStateUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetAuthStateUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetAuthStateUseCase get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static GetAuthStateUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new GetAuthStateUseCase_Factory(authRepositoryProvider);
  }

  public static GetAuthStateUseCase newInstance(AuthRepository authRepository) {
    return new GetAuthStateUseCase(authRepository);
  }
}
