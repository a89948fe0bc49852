/*
 * Builds one Dagger ApplicationComponent lazily per Application and lets composables reach it
 * through the current context.
 */
package com.Drarira.otstv.presentation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.Drarira.otstv.di.components.ApplicationComponent
import com.Drarira.otstv.di.components.DaggerApplicationComponent

class OTSTVApplication : Application() {

  val component: ApplicationComponent by lazy {
    DaggerApplicationComponent.factory().create(this)
  }
}

/**
 * Casts the application context directly, so it throws if the running Application is not
 * OTSTVApplication.
 */
@Composable
fun getApplicationComponent(): ApplicationComponent {
  return (LocalContext.current.applicationContext as OTSTVApplication).component
}
