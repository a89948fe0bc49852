/*
 * Builds CheckAuthStateUseCase for Dagger. The factory keeps a Provider of AuthRepository and, on
 * each get(), pulls a repository from it and hands it to the constructor through the static
 * newInstance.
 */
package com.Drarira.otstv.domain.useCases.auth;

import com.Drarira.otstv.domain.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAuthStateUseCase_Factory implements Factory<CheckAuthStateUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public CheckAuthStateUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public CheckAuthStateUseCase get() {
    // A new use case is built on every call, and the provider is asked for a repository each time.
    return newInstance(authRepositoryProvider.get());
  }

  public static CheckAuthStateUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new CheckAuthStateUseCase_Factory(authRepositoryProvider);
  }

  public static CheckAuthStateUseCase newInstance(AuthRepository authRepository) {
    return new CheckAuthStateUseCase(authRepository);
  }
}
