/*
 * Supplies HomeScreenViewModel instances through Dagger's Factory interface. The constructor, or
 * the static create(), stores four providers, one per use case the view model needs. get() asks
 * each provider for a value and passes the four to newInstance(). newInstance() is the single
 * place that calls the view model constructor, so both paths build the view model the same way.
 */
package com.Drarira.otstv.presentation.home;

import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase;
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase;
import com.Drarira.otstv.domain.useCases.selected.GetSelectedChannelUseCase;
import com.Drarira.otstv.domain.useCases.selected.GetSelectedGenreUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No provider is called until get(), so building this factory resolves no use case. Each get()
 * call asks every provider again and returns a new view model.
 */
public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  private final Provider<GetChannelsUseCase> getChannelsUseCaseProvider;

  private final Provider<GetGenresUseCase> getGenresUseCaseProvider;

  private final Provider<GetSelectedChannelUseCase> getSelectedChannelUseCaseProvider;

  private final Provider<GetSelectedGenreUseCase> getSelectedGenreUseCaseProvider;

  public HomeScreenViewModel_Factory(Provider<GetChannelsUseCase> getChannelsUseCaseProvider,
      Provider<GetGenresUseCase> getGenresUseCaseProvider,
      Provider<GetSelectedChannelUseCase> getSelectedChannelUseCaseProvider,
      Provider<GetSelectedGenreUseCase> getSelectedGenreUseCaseProvider) {
    this.getChannelsUseCaseProvider = getChannelsUseCaseProvider;
    this.getGenresUseCaseProvider = getGenresUseCaseProvider;
    this.getSelectedChannelUseCaseProvider = getSelectedChannelUseCaseProvider;
    this.getSelectedGenreUseCaseProvider = getSelectedGenreUseCaseProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    return newInstance(getChannelsUseCaseProvider.get(), getGenresUseCaseProvider.get(), getSelectedChannelUseCaseProvider.get(), getSelectedGenreUseCaseProvider.get());
  }

  public static HomeScreenViewModel_Factory create(
      Provider<GetChannelsUseCase> getChannelsUseCaseProvider,
      Provider<GetGenresUseCase> getGenresUseCaseProvider,
      Provider<GetSelectedChannelUseCase> getSelectedChannelUseCaseProvider,
      Provider<GetSelectedGenreUseCase> getSelectedGenreUseCaseProvider) {
    return new HomeScreenViewModel_Factory(getChannelsUseCaseProvider, getGenresUseCaseProvider, getSelectedChannelUseCaseProvider, getSelectedGenreUseCaseProvider);
  }

  /**
   * The argument order must match the HomeScreenViewModel constructor. The four parameter types
   * all differ, so a mismatch fails to compile instead of passing the wrong use case.
   */
  public static HomeScreenViewModel newInstance(GetChannelsUseCase getChannelsUseCase,
      GetGenresUseCase getGenresUseCase, GetSelectedChannelUseCase getSelectedChannelUseCase,
      GetSelectedGenreUseCase getSelectedGenreUseCase) {
    return new HomeScreenViewModel(getChannelsUseCase, getGenresUseCase, getSelectedChannelUseCase, getSelectedGenreUseCase);
  }
}
