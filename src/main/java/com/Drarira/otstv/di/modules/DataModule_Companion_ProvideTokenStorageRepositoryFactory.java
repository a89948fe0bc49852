/*
 * Builds a TokenStorageRepositoryImpl from an Android Context: get() pulls a Context from the
 * stored provider and passes it to DataModule.Companion.provideTokenStorageRepository. Unlike the
 * stateless factories, this one keeps the Context provider, so create() makes a new factory on
 * each call.
 */
package com.Drarira.otstv.di.modules;

import android.content.Context;

import com.Drarira.otstv.data.repository.TokenStorageRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideTokenStorageRepositoryFactory implements Factory<TokenStorageRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public DataModule_Companion_ProvideTokenStorageRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenStorageRepositoryImpl get() {
    return provideTokenStorageRepository(contextProvider.get());
  }

  public static DataModule_Companion_ProvideTokenStorageRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new DataModule_Companion_ProvideTokenStorageRepositoryFactory(contextProvider);
  }

  public static TokenStorageRepositoryImpl provideTokenStorageRepository(Context context) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideTokenStorageRepository(context));
  }
}
