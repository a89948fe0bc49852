/*
 * Carries the title of a channel's programme, which may be null.
 */
package com.Drarira.otstv.data.model.tv.channel

import com.google.gson.annotations.SerializedName

data class ChannelProgramme(
    @SerializedName("title")
    val title: String?
)
