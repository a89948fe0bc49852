/*
 * Supplies an ApiService by calling DataModule.Companion.provideApiService on each get(). Because
 * it keeps no state, the factory is shared as one instance.
 */
package com.Drarira.otstv.di.modules;

import com.Drarira.otstv.data.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Companion_ProvideApiServiceFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApiService();
  }

  public static DataModule_Companion_ProvideApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApiService() {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideApiService());
  }

  /**
   * The holder class is loaded on the first create() call, so the JVM builds the single instance
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideApiServiceFactory INSTANCE = new DataModule_Companion_ProvideApiServiceFactory();
  }
}
