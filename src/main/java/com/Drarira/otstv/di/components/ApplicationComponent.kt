package com.Drarira.otstv.di.components

import android.content.Context

import com.Drarira.otstv.di.annotations.ApplicationScope
import com.Drarira.otstv.di.modules.DataModule
import com.Drarira.otstv.di.modules.ViewModelModule
import com.Drarira.otstv.presentation.ViewModelFactory

import dagger.BindsInstance
import dagger.Component

/**
 * Компонент помогает создавать объекты типа, определение которых определено в рамках класса модуля —
 * это интерфейс, аннотированный @Component, модулями которого являются DataModule и ViewModelModule
 *
 * Компонент создает остальные зависимости графика
 *
 * Modules содержит в себе список с именами модулей, в которых мы хотим, чтобы были
 * объявлены зависимости
 */
@ApplicationScope
@Component(modules = [DataModule::class, ViewModelModule::class])
interface ApplicationComponent {

    /**
     * App-wide factory for the ViewModels bound in ViewModelModule. It does not include
     * PlayerScreenViewModel.
     */
    val viewModelFactory: ViewModelFactory

    /**
     * Builds a PlayerScreenComponent, which inherits this graph, including its app-scoped
     * repositories.
     */
    val playerScreenComponentFactory: PlayerScreenComponent.Factory

    /**
 * Создаем компонент
 */
    @Component.Factory
    interface Factory {
        /**
         * Context is bound here so DataModule can construct TokenStorageRepositoryImpl.
         */
        fun create(
            @BindsInstance context: Context
        ): ApplicationComponent
    }
}
