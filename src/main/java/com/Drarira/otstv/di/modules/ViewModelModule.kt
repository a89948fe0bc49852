/*
 * Registers the home, login and main view models in the application-level ViewModel map, keyed by
 * class through ViewModelKey, which the component's ViewModelFactory is built against.
 */
package com.Drarira.otstv.di.modules

import androidx.lifecycle.ViewModel

import com.Drarira.otstv.di.annotations.ViewModelKey
import com.Drarira.otstv.presentation.home.HomeScreenViewModel
import com.Drarira.otstv.presentation.login.LoginScreenViewModel
import com.Drarira.otstv.presentation.main.MainViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ViewModelModule {
    /**
     * Each entry needs a Dagger-constructible implementation, and a duplicate key across installed
     * modules fails the build.
     */
    @ViewModelKey(HomeScreenViewModel::class)
    @Binds
    @IntoMap
    fun bindHomeScreenViewModel(viewModel: HomeScreenViewModel): ViewModel

    @ViewModelKey(LoginScreenViewModel::class)
    @Binds
    @IntoMap
    fun bindLoginScreenViewModel(viewModel: LoginScreenViewModel): ViewModel

    @ViewModelKey(MainViewModel::class)
    @Binds
    @IntoMap
    fun bindMainViewModel(viewModel: MainViewModel): ViewModel
}
