/*
 * Builds one OkHttp client with 5-second connect and read timeouts and a logging interceptor. It
 * wraps that client in a Gson-converting Retrofit on BASE_URL and creates both API services from
 * it, so every call shares these settings.
 */
package com.Drarira.otstv.data.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {

    //Create client
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(ApiSettings.TIMEOUT, TimeUnit.SECONDS)
        .connectTimeout(ApiSettings.TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor{ chain->
            val response = chain.proceed(chain.request())
            // Only a 200 reply has its body peeked; any other code is just logged.
            if(response.code == 200) {
                // Peek at the body so that read errors get logged
                try {
                    // peekBody copies up to 2048 bytes without consuming the body, so the Gson
                    // converter can still read it; the text is discarded.
                    response.peekBody(2048).string()
                } catch(e: Exception) {
                    Log.d("RetrofitClient", e.toString())
                }
            } else {
                Log.d("RetrofitClient", "Response code: ${response.code}")
            }
            // The response is passed on unchanged whatever its code.
            response
        }.build()

    //Create Retrofit
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiSettings.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    //Create Retrofit for BASE_URL2
    private val retrofit2: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiSettings.BASE_URL2)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    //Create API services
    val apiService: ApiService = retrofit.create(ApiService::class.java)

    val apiAuthService: ApiAuthService = retrofit.create(ApiAuthService::class.java)
}
