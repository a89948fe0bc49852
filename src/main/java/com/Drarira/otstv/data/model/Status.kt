/*
 * Gson model of a status reply; JSON comment maps to message.
 */
package com.Drarira.otstv.data.model

import com.google.gson.annotations.SerializedName

data class Status (
    @SerializedName("status")
    val status: String,
    @SerializedName("comment")
    val message: String?
)
