/*
 * Assembles PlayerScreenViewModel objects for Dagger from five use cases plus a ChannelEntity and
 * a GenreEntity. The factory stores seven providers, set once in the constructor or create().
 * get() reads each provider once and hands the values to newInstance(), the only place that calls
 * the view model constructor. The channel and genre are domain entities rather than use cases, yet
 * they arrive through providers in the same way. Whatever those providers return when get() runs
 * is what the view model receives.
 */
package com.Drarira.otstv.presentation.player;

import com.Drarira.otstv.domain.entity.ChannelEntity;
import com.Drarira.otstv.domain.entity.GenreEntity;
import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase;
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase;
import com.Drarira.otstv.domain.useCases.epg.GetEpgUseCase;
import com.Drarira.otstv.domain.useCases.selected.SetSelectedChannelUseCase;
import com.Drarira.otstv.domain.useCases.selected.SetSelectedGenreUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerScreenViewModel_Factory implements Factory<PlayerScreenViewModel> {
  private final Provider<GetChannelsUseCase> getChannelsUseCaseProvider;

  private final Provider<GetGenresUseCase> getGenresUseCaseProvider;

  private final Provider<GetEpgUseCase> getEpgUseCaseProvider;

  private final Provider<SetSelectedChannelUseCase> setSelectedChannelUseCaseProvider;

  private final Provider<SetSelectedGenreUseCase> setSelectedGenreUseCaseProvider;

  /**
   * This provider supplies an entity value, not a service. Each get() reads it again, so two view
   * models built by this factory can receive different channels if the bound provider returns
   * different values.
   */
  private final Provider<ChannelEntity> channelProvider;

  private final Provider<GenreEntity> genreProvider;

  public PlayerScreenViewModel_Factory(Provider<GetChannelsUseCase> getChannelsUseCaseProvider,
      Provider<GetGenresUseCase> getGenresUseCaseProvider,
      Provider<GetEpgUseCase> getEpgUseCaseProvider,
      Provider<SetSelectedChannelUseCase> setSelectedChannelUseCaseProvider,
      Provider<SetSelectedGenreUseCase> setSelectedGenreUseCaseProvider,
      Provider<ChannelEntity> channelProvider, Provider<GenreEntity> genreProvider) {
    this.getChannelsUseCaseProvider = getChannelsUseCaseProvider;
    this.getGenresUseCaseProvider = getGenresUseCaseProvider;
    this.getEpgUseCaseProvider = getEpgUseCaseProvider;
    this.setSelectedChannelUseCaseProvider = setSelectedChannelUseCaseProvider;
    this.setSelectedGenreUseCaseProvider = setSelectedGenreUseCaseProvider;
    this.channelProvider = channelProvider;
    this.genreProvider = genreProvider;
  }

  /**
   * Providers are resolved left to right in declaration order, use cases first and entities last.
   * If any provider throws, no view model is created and the exception propagates to the caller.
   */
  @Override
  public PlayerScreenViewModel get() {
    return newInstance(getChannelsUseCaseProvider.get(), getGenresUseCaseProvider.get(), getEpgUseCaseProvider.get(), setSelectedChannelUseCaseProvider.get(), setSelectedGenreUseCaseProvider.get(), channelProvider.get(), genreProvider.get());
  }

  public static PlayerScreenViewModel_Factory create(
      Provider<GetChannelsUseCase> getChannelsUseCaseProvider,
      Provider<GetGenresUseCase> getGenresUseCaseProvider,
      Provider<GetEpgUseCase> getEpgUseCaseProvider,
      Provider<SetSelectedChannelUseCase> setSelectedChannelUseCaseProvider,
      Provider<SetSelectedGenreUseCase> setSelectedGenreUseCaseProvider,
      Provider<ChannelEntity> channelProvider, Provider<GenreEntity> genreProvider) {
    return new PlayerScreenViewModel_Factory(getChannelsUseCaseProvider, getGenresUseCaseProvider, getEpgUseCaseProvider, setSelectedChannelUseCaseProvider, setSelectedGenreUseCaseProvider, channelProvider, genreProvider);
  }

  /**
   * The parameter types are all distinct, so the compiler rejects a reordered call. The channel
   * and genre are passed straight through without checks here, so whatever the caller supplies,
   * null included, reaches the view model constructor unchanged.
   */
  public static PlayerScreenViewModel newInstance(GetChannelsUseCase getChannelsUseCase,
      GetGenresUseCase getGenresUseCase, GetEpgUseCase getEpgUseCase,
      SetSelectedChannelUseCase setSelectedChannelUseCase,
      SetSelectedGenreUseCase setSelectedGenreUseCase, ChannelEntity channel, GenreEntity genre) {
    return new PlayerScreenViewModel(getChannelsUseCase, getGenresUseCase, getEpgUseCase, setSelectedChannelUseCase, setSelectedGenreUseCase, channel, genre);
  }
}
