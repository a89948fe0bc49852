/*
 * Creates a LogoutUseCase from a LoginRepository: get() reads the repository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.login;

import com.Drarira.otstv.domain.repository.auth.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public LogoutUseCase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Returns a new LogoutUseCase on every call, because this factory does no caching.
    return newInstance(loginRepositoryProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new LogoutUseCase_Factory(loginRepositoryProvider);
  }

  public static LogoutUseCase newInstance(LoginRepository loginRepository) {
    return new LogoutUseCase(loginRepository);
  }
}
