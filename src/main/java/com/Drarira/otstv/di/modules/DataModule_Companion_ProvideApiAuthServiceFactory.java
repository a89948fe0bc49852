/*
 * Supplies an ApiAuthService by calling DataModule.Companion.provideApiAuthService on each get().
 * The factory holds no state, so one shared instance serves every caller.
 */
package com.Drarira.otstv.di.modules;

import com.Drarira.otstv.data.network.ApiAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Companion_ProvideApiAuthServiceFactory implements Factory<ApiAuthService> {
  @Override
  public ApiAuthService get() {
    return provideApiAuthService();
  }

  public static DataModule_Companion_ProvideApiAuthServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiAuthService provideApiAuthService() {
    // A null from the module method throws NullPointerException here rather than reaching a
    // consumer.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideApiAuthService());
  }

  private static final class InstanceHolder {
    private static final DataModule_Companion_ProvideApiAuthServiceFactory INSTANCE = new DataModule_Companion_ProvideApiAuthServiceFactory();
  }
}
