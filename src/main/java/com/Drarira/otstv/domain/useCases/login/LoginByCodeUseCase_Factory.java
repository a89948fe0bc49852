/*
 * Creates a LoginByCodeUseCase from a LoginRepository: get() fetches the repository through the
 * stored provider and forwards it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.login;

import com.Drarira.otstv.domain.repository.auth.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginByCodeUseCase_Factory implements Factory<LoginByCodeUseCase> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginByCodeUseCase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginByCodeUseCase get() {
    // The provider is queried on every call, so each use case gets whatever repository the
    // provider yields at that moment.
    return newInstance(loginRepositoryProvider.get());
  }

  public static LoginByCodeUseCase_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginByCodeUseCase_Factory(loginRepositoryProvider);
  }

  public static LoginByCodeUseCase newInstance(LoginRepository loginRepository) {
    return new LoginByCodeUseCase(loginRepository);
  }
}
