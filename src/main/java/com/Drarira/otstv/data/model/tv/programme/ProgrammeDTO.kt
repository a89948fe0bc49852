/*
 * Gson fills these properties from programme_* JSON keys; id holds the programme_channel_id value,
 * and start and stop times stay unparsed strings.
 */
package com.Drarira.otstv.data.model.tv.programme

import com.google.gson.annotations.SerializedName

data class ProgrammeDTO(
    @SerializedName("programme_channel_id")
    val id: String,

    @SerializedName("programme_start")
    val start: String,

    @SerializedName("programme_stop")
    val end: String,

    @SerializedName("programme_title")
    val title: String,

    @SerializedName("programme_subtitle")
    val subtitle: String,

    @SerializedName("programme_description")
    val description: String
)
