/*
 * Builds a shared OkHttp client with 15-second read and connect timeouts and three interceptors.
 */
package tm.jan.beletvideo.di

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import tm.jan.beletvideo.api.NyInterceptor
import tm.jan.beletvideo.api.RetryInterceptor

val client = OkHttpClient.Builder().apply {
    val interceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }
    readTimeout(15, TimeUnit.SECONDS)
    connectTimeout(15, TimeUnit.SECONDS)
    // Interceptors run in the order added, so the BASIC logger sees requests after the first two.
    addInterceptor(NyInterceptor())
    addInterceptor(RetryInterceptor())
    addInterceptor(interceptor)
}.build()
