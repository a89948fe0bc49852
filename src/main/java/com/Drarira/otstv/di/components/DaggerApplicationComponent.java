/*
 * Builds the app's object graph. A root component, created from an Android Context, wires network
 * services, token storage, repositories, use cases and view models through chains of providers,
 * and hands out a ViewModelFactory keyed by view-model class. A child player-screen component,
 * created from a channel and a genre, reuses the root's providers and adds providers for the EPG
 * use case, the selection setters and the player view model. Providers wrapped in DoubleCheck
 * cache their first result, so each repository and service wrapped that way is shared within one
 * root component. Provider fields must be assigned in dependency order, because each factory keeps
 * the providers passed to it when it is created.
 */
package com.Drarira.otstv.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.Drarira.otstv.data.network.ApiAuthService;
import com.Drarira.otstv.data.network.ApiService;
import com.Drarira.otstv.data.repository.AuthRepositoryImpl;
import com.Drarira.otstv.data.repository.AuthRepositoryImpl_Factory;
import com.Drarira.otstv.data.repository.ChannelsRepositoryImpl;
import com.Drarira.otstv.data.repository.ChannelsRepositoryImpl_Factory;
import com.Drarira.otstv.data.repository.EpgRepositoryImpl;
import com.Drarira.otstv.data.repository.EpgRepositoryImpl_Factory;
import com.Drarira.otstv.data.repository.LoginRepositoryImpl;
import com.Drarira.otstv.data.repository.LoginRepositoryImpl_Factory;
import com.Drarira.otstv.data.repository.SelectedRepositoryImpl_Factory;
import com.Drarira.otstv.data.repository.TokenStorageRepositoryImpl;
import com.Drarira.otstv.data.repository.TokenValidator;
import com.Drarira.otstv.data.repository.TokenValidator_Factory;
import com.Drarira.otstv.di.modules.DataModule_Companion_ProvideApiAuthServiceFactory;
import com.Drarira.otstv.di.modules.DataModule_Companion_ProvideApiServiceFactory;
import com.Drarira.otstv.di.modules.DataModule_Companion_ProvideTokenStorageRepositoryFactory;
import com.Drarira.otstv.domain.entity.ChannelEntity;
import com.Drarira.otstv.domain.entity.GenreEntity;
import com.Drarira.otstv.domain.repository.auth.AuthRepository;
import com.Drarira.otstv.domain.repository.auth.LoginRepository;
import com.Drarira.otstv.domain.repository.selected.SelectedRepository;
import com.Drarira.otstv.domain.repository.tv.ChannelsRepository;
import com.Drarira.otstv.domain.repository.tv.EpgRepository;
import com.Drarira.otstv.domain.useCases.auth.CheckAuthStateUseCase;
import com.Drarira.otstv.domain.useCases.auth.CheckAuthStateUseCase_Factory;
import com.Drarira.otstv.domain.useCases.auth.GetAuthStateUseCase;
import com.Drarira.otstv.domain.useCases.auth.GetAuthStateUseCase_Factory;
import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase;
import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase_Factory;
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase;
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase_Factory;
import com.Drarira.otstv.domain.useCases.epg.GetEpgUseCase;
import com.Drarira.otstv.domain.useCases.epg.GetEpgUseCase_Factory;
import com.Drarira.otstv.domain.useCases.login.DetectUserUseCase;
import com.Drarira.otstv.domain.useCases.login.DetectUserUseCase_Factory;
import com.Drarira.otstv.domain.useCases.login.LoginByCodeUseCase;
import com.Drarira.otstv.domain.useCases.login.LoginByCodeUseCase_Factory;
import com.Drarira.otstv.domain.useCases.login.LoginUseCase;
import com.Drarira.otstv.domain.useCases.login.LoginUseCase_Factory;
import com.Drarira.otstv.domain.useCases.login.SendSmsUseCase;
import com.Drarira.otstv.domain.useCases.login.SendSmsUseCase_Factory;
import com.Drarira.otstv.domain.useCases.selected.GetSelectedChannelUseCase;
import com.Drarira.otstv.domain.useCases.selected.GetSelectedChannelUseCase_Factory;
import com.Drarira.otstv.domain.useCases.selected.GetSelectedGenreUseCase;
import com.Drarira.otstv.domain.useCases.selected.GetSelectedGenreUseCase_Factory;
import com.Drarira.otstv.domain.useCases.selected.SetSelectedChannelUseCase;
import com.Drarira.otstv.domain.useCases.selected.SetSelectedChannelUseCase_Factory;
import com.Drarira.otstv.domain.useCases.selected.SetSelectedGenreUseCase;
import com.Drarira.otstv.domain.useCases.selected.SetSelectedGenreUseCase_Factory;
import com.Drarira.otstv.domain.useCases.token.SaveTokenUseCase;
import com.Drarira.otstv.domain.useCases.token.SaveTokenUseCase_Factory;
import com.Drarira.otstv.presentation.ViewModelFactory;
import com.Drarira.otstv.presentation.home.HomeScreenViewModel;
import com.Drarira.otstv.presentation.home.HomeScreenViewModel_Factory;
import com.Drarira.otstv.presentation.login.LoginScreenViewModel;
import com.Drarira.otstv.presentation.login.LoginScreenViewModel_Factory;
import com.Drarira.otstv.presentation.main.MainViewModel;
import com.Drarira.otstv.presentation.main.MainViewModel_Factory;
import com.Drarira.otstv.presentation.player.PlayerScreenViewModel;
import com.Drarira.otstv.presentation.player.PlayerScreenViewModel_Factory;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Entry point for building the graph; the only way in is the static factory() method, since the
 * constructor is private.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a fresh Factory on each call; every create() on it builds a separate root graph whose
   * cached singletons are not shared with any other graph.
   */
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Context context) {
      // A null Context is rejected before any provider exists. Otherwise it reaches token storage
      // and the login repository through contextProvider.
      Preconditions.checkNotNull(context);
      return new ApplicationComponentImpl(context);
    }
  }

  /**
   * Root component. It owns every app-wide provider field, and the child player component reads
   * those fields directly through the self reference below.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    private Provider<ApiService> provideApiServiceProvider;

    private Provider<ApiAuthService> provideApiAuthServiceProvider;

    private Provider<TokenValidator> tokenValidatorProvider;

    /**
     * Holds the Context passed to create(); InstanceFactory hands back that same object on every
     * get.
     */
    private Provider<Context> contextProvider;

    private Provider<TokenStorageRepositoryImpl> provideTokenStorageRepositoryProvider;

    private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    /**
     * Typed as the AuthRepository interface but backed by the implementation provider wrapped in
     * DoubleCheck, so both auth use cases receive one shared repository.
     */
    private Provider<AuthRepository> bindAuthRepositoryProvider;

    private Provider<CheckAuthStateUseCase> checkAuthStateUseCaseProvider;

    private Provider<GetAuthStateUseCase> getAuthStateUseCaseProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

    private Provider<LoginRepository> bindLoginRepositoryProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private Provider<LoginByCodeUseCase> loginByCodeUseCaseProvider;

    private Provider<DetectUserUseCase> detectUserUseCaseProvider;

    private Provider<SendSmsUseCase> sendSmsUseCaseProvider;

    private Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

    private Provider<LoginScreenViewModel> loginScreenViewModelProvider;

    private Provider<ChannelsRepositoryImpl> channelsRepositoryImplProvider;

    private Provider<ChannelsRepository> bindChannelsRepositoryProvider;

    private Provider<GetChannelsUseCase> getChannelsUseCaseProvider;

    private Provider<GetGenresUseCase> getGenresUseCaseProvider;

    /**
     * Read by the home screen's getters here and by the player component's setters, through the
     * same cached provider.
     */
    private Provider<SelectedRepository> bindSelectedRepositoryProvider;

    private Provider<GetSelectedChannelUseCase> getSelectedChannelUseCaseProvider;

    private Provider<GetSelectedGenreUseCase> getSelectedGenreUseCaseProvider;

    private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

    private Provider<EpgRepositoryImpl> epgRepositoryImplProvider;

    private Provider<EpgRepository> bindEpgRepositoryProvider;

    /**
     * All wiring happens in initialize, so the component is fully built before the constructor
     * returns.
     */
    private ApplicationComponentImpl(Context contextParam) {

      initialize(contextParam);
    }

    /**
     * The raw Provider casts below bridge implementation-typed providers to the interface or
     * javax.inject types the factories take, which produces unchecked warnings.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam) {
      // The two network services are created lazily and cached, so every repository receives the
      // same ApiService and ApiAuthService instance.
      this.provideApiServiceProvider = DoubleCheck.provider(DataModule_Companion_ProvideApiServiceFactory.create());
      this.provideApiAuthServiceProvider = DoubleCheck.provider(DataModule_Companion_ProvideApiAuthServiceFactory.create());
      // Must be assigned before the next line, because the token storage factory captures
      // contextProvider when it is created; with the order swapped it would capture null.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.provideTokenStorageRepositoryProvider = DoubleCheck.provider(DataModule_Companion_ProvideTokenStorageRepositoryFactory.create(contextProvider));
      // Not wrapped in DoubleCheck, so this provider does not cache; the login and channels
      // repositories each ask it for a validator through their own factories.
      this.tokenValidatorProvider = TokenValidator_Factory.create(provideApiAuthServiceProvider, provideTokenStorageRepositoryProvider);
      // The raw cast lets the TokenStorageRepositoryImpl provider pass where the factory expects a
      // differently typed provider.
      this.authRepositoryImplProvider = AuthRepositoryImpl_Factory.create(provideApiAuthServiceProvider, (Provider) provideTokenStorageRepositoryProvider);
      // Caches the first AuthRepositoryImpl built, so later gets reuse it.
      this.bindAuthRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
      this.checkAuthStateUseCaseProvider = CheckAuthStateUseCase_Factory.create(bindAuthRepositoryProvider);
      this.getAuthStateUseCaseProvider = GetAuthStateUseCase_Factory.create(bindAuthRepositoryProvider);
      // Both use cases given to MainViewModel read through the same cached auth repository.
      this.mainViewModelProvider = MainViewModel_Factory.create(checkAuthStateUseCaseProvider, getAuthStateUseCaseProvider);
      // The login repository needs the auth service, the token validator and the Context, so all
      // three must be set above this line.
      this.loginRepositoryImplProvider = LoginRepositoryImpl_Factory.create(provideApiAuthServiceProvider, tokenValidatorProvider, contextProvider);
      this.bindLoginRepositoryProvider = DoubleCheck.provider((Provider) loginRepositoryImplProvider);
      this.loginUseCaseProvider = LoginUseCase_Factory.create(bindLoginRepositoryProvider);
      this.loginByCodeUseCaseProvider = LoginByCodeUseCase_Factory.create(bindLoginRepositoryProvider);
      this.detectUserUseCaseProvider = DetectUserUseCase_Factory.create(bindLoginRepositoryProvider);
      this.sendSmsUseCaseProvider = SendSmsUseCase_Factory.create(bindLoginRepositoryProvider);
      // Token saving goes straight to the cached token storage, the same instance the auth
      // repository and token validator were given.
      this.saveTokenUseCaseProvider = SaveTokenUseCase_Factory.create((javax.inject.Provider) provideTokenStorageRepositoryProvider);
      // The login screen view model combines four login use cases that share one login repository,
      // plus token saving.
      this.loginScreenViewModelProvider = LoginScreenViewModel_Factory.create(loginUseCaseProvider, loginByCodeUseCaseProvider, detectUserUseCaseProvider, sendSmsUseCaseProvider, saveTokenUseCaseProvider);
      // Channels come from the main ApiService, checked through the token validator.
      this.channelsRepositoryImplProvider = ChannelsRepositoryImpl_Factory.create(provideApiServiceProvider, tokenValidatorProvider);
      this.bindChannelsRepositoryProvider = DoubleCheck.provider((Provider) channelsRepositoryImplProvider);
      this.getChannelsUseCaseProvider = GetChannelsUseCase_Factory.create(bindChannelsRepositoryProvider);
      this.getGenresUseCaseProvider = GetGenresUseCase_Factory.create(bindChannelsRepositoryProvider);
      // The selection repository has no dependencies. Its single cached instance is shared by the
      // home screen getters and every player component's setters.
      this.bindSelectedRepositoryProvider = DoubleCheck.provider((Provider) SelectedRepositoryImpl_Factory.create());
      this.getSelectedChannelUseCaseProvider = GetSelectedChannelUseCase_Factory.create(bindSelectedRepositoryProvider);
      this.getSelectedGenreUseCaseProvider = GetSelectedGenreUseCase_Factory.create(bindSelectedRepositoryProvider);
      this.homeScreenViewModelProvider = HomeScreenViewModel_Factory.create(getChannelsUseCaseProvider, getGenresUseCaseProvider, getSelectedChannelUseCaseProvider, getSelectedGenreUseCaseProvider);
      // Only the player component uses the EPG repository; no root view model depends on it.
      this.epgRepositoryImplProvider = EpgRepositoryImpl_Factory.create(provideApiServiceProvider);
      this.bindEpgRepositoryProvider = DoubleCheck.provider((Provider) epgRepositoryImplProvider);
    }

    /**
     * Maps three view-model classes to their providers. ImmutableMap.of throws on a duplicate key,
     * so each class may appear once.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MainViewModel.class, ((javax.inject.Provider) mainViewModelProvider), LoginScreenViewModel.class, ((javax.inject.Provider) loginScreenViewModelProvider), HomeScreenViewModel.class, ((javax.inject.Provider) homeScreenViewModelProvider));
    }

    @Override
    public ViewModelFactory getViewModelFactory() {
      // Builds a new map and factory on each call. The providers inside are the component's
      // fields, so cached singletons are still shared.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public PlayerScreenComponent.Factory getPlayerScreenComponentFactory() {
      // Passes this root so the child can read its provider fields; each call returns a new child
      // factory.
      return new PlayerScreenComponentFactory(applicationComponentImpl);
    }
  }

  /**
   * Creates player components bound to one channel and genre, on top of the root component that
   * made it.
   */
  private static final class PlayerScreenComponentFactory implements PlayerScreenComponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private PlayerScreenComponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public PlayerScreenComponent create(ChannelEntity channel, GenreEntity genre) {
      // Both arguments are checked before the child is built, so a null channel or genre never
      // reaches the view model's providers.
      Preconditions.checkNotNull(channel);
      Preconditions.checkNotNull(genre);
      return new PlayerScreenComponentImpl(applicationComponentImpl, channel, genre);
    }
  }

  /**
   * Child component for one player screen. Its channel and genre are fixed for its whole lifetime,
   * so a different channel needs a new component.
   */
  private static final class PlayerScreenComponentImpl implements PlayerScreenComponent {
    private final PlayerScreenComponentImpl playerScreenComponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private Provider<GetEpgUseCase> getEpgUseCaseProvider;

    private Provider<SetSelectedChannelUseCase> setSelectedChannelUseCaseProvider;

    private Provider<SetSelectedGenreUseCase> setSelectedGenreUseCaseProvider;

    private Provider<ChannelEntity> channelProvider;

    private Provider<GenreEntity> genreProvider;

    private Provider<PlayerScreenViewModel> playerScreenViewModelProvider;

    /**
     * Stores the root first, because initialize reads the root's provider fields.
     */
    private PlayerScreenComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ChannelEntity channelParam, GenreEntity genreParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(channelParam, genreParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChannelEntity channelParam, final GenreEntity genreParam) {
      // The EPG use case sits on the root's cached EPG repository, so every player component
      // shares one repository.
      this.getEpgUseCaseProvider = GetEpgUseCase_Factory.create(applicationComponentImpl.bindEpgRepositoryProvider);
      // Both setters write through the root's cached selection repository, the same instance the
      // home screen getters read.
      this.setSelectedChannelUseCaseProvider = SetSelectedChannelUseCase_Factory.create(applicationComponentImpl.bindSelectedRepositoryProvider);
      this.setSelectedGenreUseCaseProvider = SetSelectedGenreUseCase_Factory.create(applicationComponentImpl.bindSelectedRepositoryProvider);
      // The channel and genre passed to create() become fixed providers; every get returns those
      // same objects.
      this.channelProvider = InstanceFactory.create(channelParam);
      this.genreProvider = InstanceFactory.create(genreParam);
      // Mixes root providers, such as the channel and genre list use cases, with this child's own
      // providers, then adds the fixed channel and genre.
      this.playerScreenViewModelProvider = PlayerScreenViewModel_Factory.create(applicationComponentImpl.getChannelsUseCaseProvider, applicationComponentImpl.getGenresUseCaseProvider, getEpgUseCaseProvider, setSelectedChannelUseCaseProvider, setSelectedGenreUseCaseProvider, channelProvider, genreProvider);
    }

    /**
     * Has the root's three entries plus PlayerScreenViewModel, so the player view model can only
     * be obtained from a child component's factory.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MainViewModel.class, ((javax.inject.Provider) applicationComponentImpl.mainViewModelProvider), LoginScreenViewModel.class, ((javax.inject.Provider) applicationComponentImpl.loginScreenViewModelProvider), HomeScreenViewModel.class, ((javax.inject.Provider) applicationComponentImpl.homeScreenViewModelProvider), PlayerScreenViewModel.class, ((javax.inject.Provider) playerScreenViewModelProvider));
    }

    @Override
    public ViewModelFactory getViewModelFactory() {
      // Uses the four-entry map above, unlike the root's factory, which holds only three view
      // models.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
