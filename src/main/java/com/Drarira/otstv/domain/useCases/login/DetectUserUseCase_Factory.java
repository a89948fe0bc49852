/*
 * Creates a DetectUserUseCase around a LoginRepository: get() draws a repository from the stored
 * provider and passes it to newInstance, which invokes the constructor directly.
 */
package com.Drarira.otstv.domain.useCases.login;

import com.Drarira.otstv.domain.repository.auth.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetectUserUseCase_Factory implements Factory<DetectUserUseCase> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public DetectUserUseCase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public DetectUserUseCase get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static DetectUserUseCase_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new DetectUserUseCase_Factory(loginRepositoryProvider);
  }

  /**
   * Static, so callers that already hold a LoginRepository can build the use case without a
   * provider.
   */
  public static DetectUserUseCase newInstance(LoginRepository loginRepository) {
    return new DetectUserUseCase(loginRepository);
  }
}
