@file:JvmName("OTSTVApplicationKt")

package com.Drarira.otstv.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.Drarira.otstv.di.components.ApplicationComponent

@Composable
fun getApplicationComponent(): ApplicationComponent {
  // This cast fails unless the manifest names OTSTVApplication as the application class.
  return (LocalContext.current.applicationContext as OTSTVApplication).component
}
