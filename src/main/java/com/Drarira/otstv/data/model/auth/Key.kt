/*
 * Gson model of an auth key; value, expiry, creation time and device fields stay nullable raw
 * strings.
 */
package com.Drarira.otstv.data.model.auth

import com.google.gson.annotations.SerializedName

data class Key(

    @SerializedName("value" ) var value    : String? = null,
    @SerializedName("expires" ) var expires  : String? = null,
    @SerializedName("created" ) var created  : String? = null,
    @SerializedName("device"    ) var device    : String? = null,
    @SerializedName("device_id" ) var deviceId : String? = null


)
