package com.Drarira.otstv.presentation

import android.app.Application
import com.Drarira.otstv.di.components.ApplicationComponent
import com.Drarira.otstv.di.components.DaggerApplicationComponent

class OTSTVApplication : Application() {

  /**
   * Built on first access, then shared for the life of the process.
   */
  val component: ApplicationComponent by lazy {
    DaggerApplicationComponent.factory().create(this)
  }
}
