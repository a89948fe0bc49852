/*
 * Creates a SetSelectedChannelUseCase from a SelectedRepository: get() fetches the repository
 * through the stored provider and hands it to newInstance, which calls the constructor.
 */
package com.Drarira.otstv.domain.useCases.selected;

import com.Drarira.otstv.domain.repository.selected.SelectedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSelectedChannelUseCase_Factory implements Factory<SetSelectedChannelUseCase> {
  private final Provider<SelectedRepository> repoProvider;

  public SetSelectedChannelUseCase_Factory(Provider<SelectedRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SetSelectedChannelUseCase get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Stores the provider without calling it, so the repository is obtained only when get() runs.
   */
  public static SetSelectedChannelUseCase_Factory create(Provider<SelectedRepository> repoProvider) {
    return new SetSelectedChannelUseCase_Factory(repoProvider);
  }

  public static SetSelectedChannelUseCase newInstance(SelectedRepository repo) {
    return new SetSelectedChannelUseCase(repo);
  }
}
