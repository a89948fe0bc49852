/*
 * Builds SaveTokenUseCase objects for Dagger. Each get() call takes a TokenStorageRepository from
 * the stored provider and hands it to the use case constructor. The provider is only read inside
 * get(), so building the factory itself never resolves the repository.
 */
package com.Drarira.otstv.domain.useCases.token;

import com.Drarira.otstv.domain.repository.auth.TokenStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveTokenUseCase_Factory implements Factory<SaveTokenUseCase> {
  private final Provider<TokenStorageRepository> tokenStorageProvider;

  public SaveTokenUseCase_Factory(Provider<TokenStorageRepository> tokenStorageProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public SaveTokenUseCase get() {
    return newInstance(tokenStorageProvider.get());
  }

  public static SaveTokenUseCase_Factory create(
      Provider<TokenStorageRepository> tokenStorageProvider) {
    return new SaveTokenUseCase_Factory(tokenStorageProvider);
  }

  public static SaveTokenUseCase newInstance(TokenStorageRepository tokenStorage) {
    return new SaveTokenUseCase(tokenStorage);
  }
}
