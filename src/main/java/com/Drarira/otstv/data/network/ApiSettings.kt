package com.Drarira.otstv.data.network

object ApiSettings {
    const val BASE_URL = "https://isp.example/admin/tv/"
    const val BASE_URL2 = "http://tvapp.isp.example/"
    const val TIMEOUT = 5L
}
