/*
 * Builds LoginScreenViewModel objects for Dagger from five injected use cases: LoginUseCase,
 * LoginByCodeUseCase, DetectUserUseCase, SendSmsUseCase and SaveTokenUseCase. The factory holds
 * one provider per use case. get() resolves them in constructor order and forwards the results to
 * newInstance(), which alone invokes the view model constructor. create() does nothing more than
 * call the constructor.
 */
package com.Drarira.otstv.presentation.login;

import com.Drarira.otstv.domain.useCases.login.DetectUserUseCase;
import com.Drarira.otstv.domain.useCases.login.LoginByCodeUseCase;
import com.Drarira.otstv.domain.useCases.login.LoginUseCase;
import com.Drarira.otstv.domain.useCases.login.SendSmsUseCase;
import com.Drarira.otstv.domain.useCases.token.SaveTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginScreenViewModel_Factory implements Factory<LoginScreenViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LoginByCodeUseCase> loginByCodeUseCaseProvider;

  private final Provider<DetectUserUseCase> detectUserUseCaseProvider;

  private final Provider<SendSmsUseCase> sendSmsUseCaseProvider;

  private final Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

  public LoginScreenViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginByCodeUseCase> loginByCodeUseCaseProvider,
      Provider<DetectUserUseCase> detectUserUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<SaveTokenUseCase> saveTokenUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.loginByCodeUseCaseProvider = loginByCodeUseCaseProvider;
    this.detectUserUseCaseProvider = detectUserUseCaseProvider;
    this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
    this.saveTokenUseCaseProvider = saveTokenUseCaseProvider;
  }

  /**
   * Each call resolves all five providers afresh, in declaration order, and wraps the results in a
   * new LoginScreenViewModel. A provider that throws stops construction before the view model
   * exists.
   */
  @Override
  public LoginScreenViewModel get() {
    return newInstance(loginUseCaseProvider.get(), loginByCodeUseCaseProvider.get(), detectUserUseCaseProvider.get(), sendSmsUseCaseProvider.get(), saveTokenUseCaseProvider.get());
  }

  public static LoginScreenViewModel_Factory create(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginByCodeUseCase> loginByCodeUseCaseProvider,
      Provider<DetectUserUseCase> detectUserUseCaseProvider,
      Provider<SendSmsUseCase> sendSmsUseCaseProvider,
      Provider<SaveTokenUseCase> saveTokenUseCaseProvider) {
    return new LoginScreenViewModel_Factory(loginUseCaseProvider, loginByCodeUseCaseProvider, detectUserUseCaseProvider, sendSmsUseCaseProvider, saveTokenUseCaseProvider);
  }

  /**
   * This method takes ready use case instances rather than providers, so it can build the view
   * model without Dagger. The five parameter types differ, so swapping two arguments is a compile
   * error.
   */
  public static LoginScreenViewModel newInstance(LoginUseCase loginUseCase,
      LoginByCodeUseCase loginByCodeUseCase, DetectUserUseCase detectUserUseCase,
      SendSmsUseCase sendSmsUseCase, SaveTokenUseCase saveTokenUseCase) {
    return new LoginScreenViewModel(loginUseCase, loginByCodeUseCase, detectUserUseCase, sendSmsUseCase, saveTokenUseCase);
  }
}
