// Stand-in for com.google.firebase.analytics (firebase-analytics), which no registry here serves: a
// plain placeholder for the outside analytics service; it records and sends nothing.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor()
