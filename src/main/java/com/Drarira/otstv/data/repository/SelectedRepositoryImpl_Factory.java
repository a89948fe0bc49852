/*
 * Supplies SelectedRepositoryImpl objects, which need no dependencies. create hands out one shared
 * factory, yet each get still builds a new repository.
 */
package com.Drarira.otstv.data.repository;

import dagger.internal.Factory;

public final class SelectedRepositoryImpl_Factory implements Factory<SelectedRepositoryImpl> {
  @Override
  public SelectedRepositoryImpl get() {
    return newInstance();
  }

  public static SelectedRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedRepositoryImpl newInstance() {
    return new SelectedRepositoryImpl();
  }

  /**
   * INSTANCE is built through class initialization when create first reads it.
   */
  private static final class InstanceHolder {
    private static final SelectedRepositoryImpl_Factory INSTANCE = new SelectedRepositoryImpl_Factory();
  }
}
