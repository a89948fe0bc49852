/*
 * Declares the playback contract the app uses: prepare a URI, toggle play, expose a view, listen,
 * release.
 */
package com.Drarira.otstv.player

import android.view.View

interface PlayerInterface {
    fun prepare(uri: String, playWhenReady: Boolean)
    val view: View

    fun togglePlay(shouldPlay: Boolean)
    fun release()

    fun addListener()

    fun isPlaying(): Boolean
}
