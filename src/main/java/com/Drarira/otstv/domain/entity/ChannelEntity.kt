/*
 * Channel data that builds icon, live and archive URLs from ApiSettings bases, choosing DASH or
 * HLS endings by the mpd flag.
 */
package com.Drarira.otstv.domain.entity

import com.Drarira.otstv.data.network.ApiSettings

data class ChannelEntity(
    val id: String,
    val title: String,
    val streamId: String,
    val genre: String,
    val epgId: String,
    val icon: String,
    val mpeg2: Boolean,
    val mpd: Boolean,
    val archive: Boolean,
    val epg: String,
) {
    /**
     * For streamId "s1", mpd true gives "s1/index.mpd" and false gives "s1/video.m3u8".
     */
    private val endUrl = if (mpd) "index.mpd" else "video.m3u8"
    private val archiveEndUrl = if (mpd) "mpd" else "m3u8"

    fun getIconUrl(): String{
        return "${ApiSettings.ICON_URL}$icon"
    }
    fun getStream(): String{
        return "${ApiSettings.STREAM_URL}$streamId/${endUrl}"
    }

    /**
     * With start 1000, streamId "s1" and mpd false, this gives STREAM_URL +
     * "s1/archive-1000-10800.m3u8". The 10800 never varies.
     */
    fun getArchiveStream(start: Long): String{
        val duration = 10800
        return "${ApiSettings.STREAM_URL}$streamId/archive-$start-$duration.$archiveEndUrl"
    }

}
