package com.Drarira.otstv.data.model.tv.genre

import com.google.gson.annotations.SerializedName

/**
 * Property genre holds the whole "genres" array; status stays unparsed text.
 */
data class GenreResponse (
    @SerializedName("status")
    val status: String,
    @SerializedName("genres")
    val genre: ArrayList<GenreDTO>
)
