/*
 * Wraps a channel list reply: a status string and the array of channels.
 */
package com.Drarira.otstv.data.model.tv.channel

import com.google.gson.annotations.SerializedName

data class ChannelResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("channels")
    val channels: ArrayList<ChannelDTO>
)
