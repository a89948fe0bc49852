/*
 * Creates MainViewModel instances for Dagger from two auth use cases, CheckAuthStateUseCase and
 * GetAuthStateUseCase. get() pulls each from its stored provider and passes both to newInstance(),
 * which calls the view model constructor. As a result, create(), the constructor and get() all
 * lead to that one construction path.
 */
package com.Drarira.otstv.presentation.main;

import com.Drarira.otstv.domain.useCases.auth.CheckAuthStateUseCase;
import com.Drarira.otstv.domain.useCases.auth.GetAuthStateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<CheckAuthStateUseCase> checkAuthStateUseCaseProvider;

  private final Provider<GetAuthStateUseCase> getAuthStateUseCaseProvider;

  public MainViewModel_Factory(Provider<CheckAuthStateUseCase> checkAuthStateUseCaseProvider,
      Provider<GetAuthStateUseCase> getAuthStateUseCaseProvider) {
    this.checkAuthStateUseCaseProvider = checkAuthStateUseCaseProvider;
    this.getAuthStateUseCaseProvider = getAuthStateUseCaseProvider;
  }

  /**
   * Both providers are read on every call, the check use case before the get use case, matching
   * the constructor's parameter order.
   */
  @Override
  public MainViewModel get() {
    return newInstance(checkAuthStateUseCaseProvider.get(), getAuthStateUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<CheckAuthStateUseCase> checkAuthStateUseCaseProvider,
      Provider<GetAuthStateUseCase> getAuthStateUseCaseProvider) {
    return new MainViewModel_Factory(checkAuthStateUseCaseProvider, getAuthStateUseCaseProvider);
  }

  public static MainViewModel newInstance(CheckAuthStateUseCase checkAuthStateUseCase,
      GetAuthStateUseCase getAuthStateUseCase) {
    return new MainViewModel(checkAuthStateUseCase, getAuthStateUseCase);
  }
}
