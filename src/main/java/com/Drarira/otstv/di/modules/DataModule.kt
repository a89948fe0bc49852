/*
 * Wires the data layer into the application graph. Each repository interface is bound to its Impl
 * class, and all of them are application-scoped, so one instance is shared for the component's
 * lifetime. The network services come from the RetrofitClient object rather than being built here.
 * The token storage is created from the Context given to ApplicationComponent.Factory.create.
 */
package com.Drarira.otstv.di.modules

import android.content.Context

import com.Drarira.otstv.data.network.ApiAuthService
import com.Drarira.otstv.data.network.ApiService
import com.Drarira.otstv.data.network.RetrofitClient
import com.Drarira.otstv.data.repository.AuthRepositoryImpl
import com.Drarira.otstv.data.repository.ChannelsRepositoryImpl
import com.Drarira.otstv.data.repository.EpgRepositoryImpl
import com.Drarira.otstv.data.repository.LoginRepositoryImpl
import com.Drarira.otstv.data.repository.SelectedRepositoryImpl
import com.Drarira.otstv.data.repository.TokenStorageRepositoryImpl
import com.Drarira.otstv.di.annotations.ApplicationScope
import com.Drarira.otstv.domain.repository.auth.AuthRepository
import com.Drarira.otstv.domain.repository.auth.LoginRepository
import com.Drarira.otstv.domain.repository.auth.TokenStorageRepository
import com.Drarira.otstv.domain.repository.selected.SelectedRepository
import com.Drarira.otstv.domain.repository.tv.ChannelsRepository
import com.Drarira.otstv.domain.repository.tv.EpgRepository

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface DataModule {

    /**
     * The Impl classes other than TokenStorageRepositoryImpl must be constructible by Dagger
     * itself, because this module supplies no provider for them.
     */
    @ApplicationScope
    @Binds
    fun bindAuthRepository(authRepository: AuthRepositoryImpl): AuthRepository

    @ApplicationScope
    @Binds
    fun bindLoginRepository(loginRepository: LoginRepositoryImpl): LoginRepository

    @ApplicationScope
    @Binds
    fun bindTokenStorageRepository(tokenStorageRepository: TokenStorageRepositoryImpl): TokenStorageRepository

    @ApplicationScope
    @Binds
    fun bindChannelsRepository(channelsRepository: ChannelsRepositoryImpl): ChannelsRepository

    @ApplicationScope
    @Binds
    fun bindEpgRepository(epgRepository: EpgRepositoryImpl): EpgRepository

    @ApplicationScope
    @Binds
    fun bindSelectedRepository(selectedRepository: SelectedRepositoryImpl): SelectedRepository

    /**
     * Provider methods live in the companion because a Dagger interface module can only declare
     * abstract bindings.
     */
    companion object {

        @ApplicationScope
        @Provides
        fun provideApiService(): ApiService {
            // The scope caches whatever RetrofitClient returns on first request.
            return RetrofitClient.apiService
        }

        @ApplicationScope
        @Provides
        fun provideApiAuthService(): ApiAuthService {
            return RetrofitClient.apiAuthService
        }

        @ApplicationScope
        @Provides
        fun provideTokenStorageRepository(context: Context): TokenStorageRepositoryImpl {
            return TokenStorageRepositoryImpl(context)
        }

    }
}
