/*
 * Child Dagger graph for the player screen. The application component opens it with one channel
 * and one genre, and this graph's bindings add to the parent's.
 */
package com.Drarira.otstv.di.components

import com.Drarira.otstv.di.modules.PlayerScreenViewModelModule
import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.presentation.ViewModelFactory

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [PlayerScreenViewModelModule::class])
interface PlayerScreenComponent {

    val viewModelFactory: ViewModelFactory

    @Subcomponent.Factory
    interface Factory {
        /**
         * Both arguments become injectable into the objects this subcomponent builds, such as the
         * player view model.
         */
        fun create(
            @BindsInstance channel: ChannelEntity,
            @BindsInstance genre: GenreEntity
        ): PlayerScreenComponent
    }
}
