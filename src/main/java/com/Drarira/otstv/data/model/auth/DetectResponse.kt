/*
 * Gson model of a detect reply; status is required, while comment, username and phone default to
 * null.
 */
package com.Drarira.otstv.data.model.auth

import com.google.gson.annotations.SerializedName

data class DetectResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("comment")
    val message: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("phone")
    val phone: String? = null

)
