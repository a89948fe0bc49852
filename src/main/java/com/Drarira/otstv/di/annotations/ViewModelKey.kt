package com.Drarira.otstv.di.annotations

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.reflect.KClass

/**
 * пользовательский ключ @ViewModelKey, считывает тип ViewModel с помощью KClass
 */
@MapKey
@Retention
annotation class ViewModelKey (
    val value: KClass<out ViewModel>
)
