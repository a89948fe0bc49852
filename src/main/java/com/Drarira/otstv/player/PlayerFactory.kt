/*
 * Builds an ExoPlayer that prefers extension renderers and wraps it in
 * PlayerInterfaceImplementation. Alongside the player it passes a lambda that creates a
 * full-screen PlayerView bound to that same player.
 */
package com.Drarira.otstv.player

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import java.lang.ref.WeakReference

object PlayerFactory {

    @OptIn(UnstableApi::class)
    fun create(context: Context): PlayerInterface {

        // EXTENSION_RENDERER_MODE_PREFER puts extension decoders, when any are bundled with the
        // app, ahead of the platform decoders.
        val renderersFactory =
            DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

        val player = ExoPlayer.Builder(context, renderersFactory)
            .build()

        // The lambda builds a new PlayerView on every call, and the view getter calls it on every
        // read, so each read yields a fresh view attached to the shared player.
        return PlayerInterfaceImplementation(
            context = WeakReference(context),
            player = player,
            providePlayerView = {
                PlayerView(context).apply {
                    hideController()
                    useController = false
                    setPlayer(player)
                    keepScreenOn = true
                    // RESIZE_MODE_FIT scales the video to fit inside the parent and letterboxes it
                    // rather than cropping.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        )
    }
}
