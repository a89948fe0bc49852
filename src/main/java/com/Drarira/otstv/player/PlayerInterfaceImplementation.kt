/*
 * Drives one ExoPlayer. prepare stops the player, picks a DASH or HLS source from the URI text,
 * sets media audio attributes and prepares again. The context is held weakly, so prepare does
 * nothing once it is collected. addListener retries only behind-live-window errors, and each call
 * registers one more listener. Every read of view builds a new view through the supplied lambda,
 * and release frees the player.
 */
package com.Drarira.otstv.player

import android.content.Context
import android.util.Log
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import java.lang.ref.WeakReference

@OptIn(UnstableApi::class)
class PlayerInterfaceImplementation(
    private val context: WeakReference<Context>,
    private val player: ExoPlayer,
    private val providePlayerView: () -> View
) : PlayerInterface {

    override fun isPlaying(): Boolean = player.isPlaying

    override fun prepare(uri: String, playWhenReady: Boolean) {
        // When the context has been collected, the whole call is skipped and the player keeps its
        // previous state.
        context.get()?.let { ctx ->
            player.apply {
                // stop and seekTo(0) clear the previous stream's playback before the new source
                // replaces it.
                stop()
                seekTo(0)
                this.playWhenReady = playWhenReady
                repeatMode = Player.REPEAT_MODE_OFF
                if (uri.contains("mpd")) {
                    setMediaSource(prepareDashMediaSource(ctx, uri))
                } else {
                    setMediaSource(prepareMediaSource(ctx, uri))
                }
                // Passing true lets the player request and respond to audio focus itself.
                setAudioAttributes(createAudioAttributes(), true)
                prepare()
            }
        }
    }

    override fun addListener() {

        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                Log.d("PlayerErrorListener", "onPlayerError: $error")
                // Only falling behind the live window is retried, by preparing again at the live
                // edge. Other errors are only logged.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    player.seekToDefaultPosition()
                    player.prepare()
                }
            }
        })
    }

    override fun togglePlay(shouldPlay: Boolean) {
        player.playWhenReady = shouldPlay
    }

    override fun release() {
        player.release()
    }

    override val view: View
        get() = providePlayerView()

    /**
     * With chunkless preparation off, the player loads media chunks to learn track formats.
     * FLAG_ALLOW_NON_IDR_KEYFRAMES lets TS streams start decoding from non-IDR keyframes.
     */
    private fun prepareMediaSource(context: Context, url: String) =
        HlsMediaSource.Factory(DefaultDataSource.Factory(context))
            .setAllowChunklessPreparation(false)
            .setExtractorFactory(
                DefaultHlsExtractorFactory(
                    DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES,
                    false
                )
            )
            .createMediaSource(MediaItem.Builder().setUri(url).build())

    private fun prepareDashMediaSource(context: Context, url: String) =
        DashMediaSource.Factory(DefaultDataSource.Factory(context))
            .createMediaSource(MediaItem.Builder().setUri(url).build())

    /**
     * Marks the stream as movie media, which the player uses for audio routing and focus.
     */
    private fun createAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
}
