package com.Drarira.otstv.data

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object AndroidIdGetter {
    /**
     * The device's Settings.Secure.ANDROID_ID, sent as device_id when logging in.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
