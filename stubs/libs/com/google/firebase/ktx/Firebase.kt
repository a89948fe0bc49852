// Stand-in for com.google.firebase.ktx (firebase-common-ktx), which no registry here serves: the
// Firebase entry point that the analytics extension hangs off. Connects to nothing.
package com.google.firebase.ktx

object Firebase
