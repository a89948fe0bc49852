package com.Drarira.otstv.data.model.tv.genre

import com.google.gson.annotations.SerializedName

/**
 * Status stays unparsed text.
 */
data class GenreResponse (
    @SerializedName("status")
    val status: String,
    @SerializedName("genres")
    val genres: ArrayList<GenreDTO>
)
