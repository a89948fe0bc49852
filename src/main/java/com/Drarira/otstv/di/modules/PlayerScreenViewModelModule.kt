/*
 * Adds PlayerScreenViewModel to the ViewModel map under its class key, only inside the player
 * subcomponent, where its channel and genre exist.
 */
package com.Drarira.otstv.di.modules

import androidx.lifecycle.ViewModel

import com.Drarira.otstv.di.annotations.ViewModelKey
import com.Drarira.otstv.presentation.player.PlayerScreenViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PlayerScreenViewModelModule {

    @ViewModelKey(PlayerScreenViewModel::class)
    @Binds
    @IntoMap
    fun bindPlayerScreenViewModel(viewModel: PlayerScreenViewModel): ViewModel
}
