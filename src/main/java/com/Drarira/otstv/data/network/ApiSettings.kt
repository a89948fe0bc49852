package com.Drarira.otstv.data.network

/**
 * The API, stream and icon addresses can be pointed elsewhere by the system properties otstv.api.url,
 * otstv.stream.url and otstv.icon.url; the ISP's own are the defaults.
 */
object ApiSettings {
    val BASE_URL: String = System.getProperty("otstv.api.url", "https://isp.example/admin/tv/")
    val STREAM_URL: String = System.getProperty("otstv.stream.url", "https://stream.media.example/")
    val ICON_URL: String = System.getProperty("otstv.icon.url", "https://media.example/static/epg/")
    const val BASE_URL2 = "http://tvapp.isp.example/"
    const val TIMEOUT = 5L
}
