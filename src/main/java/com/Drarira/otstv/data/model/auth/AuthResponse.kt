/*
 * Gson model of an auth reply: status, comment text as message, and an optional key.
 */
package com.Drarira.otstv.data.model.auth

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("status")
    var status: String ? = null,
    @SerializedName("comment")
    var message: String ? = null,
    @SerializedName("key")
    var key : Key ? = null

)
