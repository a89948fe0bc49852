/*
 * Creates EpgRepositoryImpl for Dagger from a single ApiService provider. get resolves the service
 * on every call and passes it to newInstance, so each call yields a new repository.
 */
package com.Drarira.otstv.data.repository;

import com.Drarira.otstv.data.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgRepositoryImpl_Factory implements Factory<EpgRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public EpgRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EpgRepositoryImpl get() {
    // The service is looked up only at this point, not when the factory is built.
    return newInstance(apiServiceProvider.get());
  }

  public static EpgRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EpgRepositoryImpl_Factory(apiServiceProvider);
  }

  public static EpgRepositoryImpl newInstance(ApiService apiService) {
    return new EpgRepositoryImpl(apiService);
  }
}
