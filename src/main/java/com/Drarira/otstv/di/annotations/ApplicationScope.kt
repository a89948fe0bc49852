package com.Drarira.otstv.di.annotations

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 *@Scope - означает, что компонент, аннотированный @ApplicationScope
 *будет жить столько, сколько будет жить весь ваш проект.
 */
@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class ApplicationScope
