// Stand-in for com.google.firebase.analytics.ktx (firebase-analytics-ktx), which no registry here
// serves: Firebase.analytics hands out the one FirebaseAnalytics placeholder, which records nothing.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
