/*
 * Creates a SendSmsUseCase from a LoginRepository: get() pulls the repository through the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.login;

import com.Drarira.otstv.domain.repository.auth.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendSmsUseCase_Factory implements Factory<SendSmsUseCase> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public SendSmsUseCase_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public SendSmsUseCase get() {
    return newInstance(loginRepositoryProvider.get());
  }

  /**
   * Only wraps the provider: no repository is fetched until get() runs, so building the graph does
   * not create one.
   */
  public static SendSmsUseCase_Factory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new SendSmsUseCase_Factory(loginRepositoryProvider);
  }

  public static SendSmsUseCase newInstance(LoginRepository loginRepository) {
    return new SendSmsUseCase(loginRepository);
  }
}
