/*
 * Holds one genre as Gson reads it, with the Russian title in title and the English in titleEn.
 */
package com.Drarira.otstv.data.model.tv.genre

import com.google.gson.annotations.SerializedName

data class GenreDTO (
    @SerializedName("genre_id")
    val id: String,
    @SerializedName("genre_title_en")
    val titleEn: String,
    @SerializedName("genre_title_ru")
    val title: String,
    @SerializedName("genre_adult")
    val adult: String
)
