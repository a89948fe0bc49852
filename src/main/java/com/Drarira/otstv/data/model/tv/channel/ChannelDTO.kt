/*
 * Holds one TV channel as Gson reads it from JSON, with each property bound to the key in its
 * SerializedName, so id is filled from the "number" key.
 */
package com.Drarira.otstv.data.model.tv.channel

import com.google.gson.annotations.SerializedName

/**
 * The adult flag stays as text, while mpeg2, dash and archive are JSON booleans; epgid, icon and
 * programme may be missing.
 */
data class ChannelDTO(
    @SerializedName("number")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("genre_ru")
    val genreRu: String,
    @SerializedName("genre_en")
    val genreEn: String,
    @SerializedName("adult")
    val adult: String,
    @SerializedName("epgid")
    val epgId: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("mpeg2")
    val mpeg2: Boolean,
    @SerializedName("dash")
    val dash: Boolean,
    @SerializedName("archive")
    val archive: Boolean,
    @SerializedName("programme")
    val epg: ChannelProgramme? = null
)
