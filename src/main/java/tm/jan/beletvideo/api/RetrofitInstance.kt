/*
 * Builds one OkHttp client and one JSON converter, then lazily creates two Retrofit services on
 * them, each with its own base URL from the build config. Interceptors run in the order added:
 * logging, then headers, then retry on 429. Retries therefore resend the request with the headers
 * already attached.
 */
package tm.jan.beletvideo.api

import com.alderia.BuildConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import tm.jan.beletvideo.ui.stateModel.JsonHelper

/**
 * The singleton Retrofit instance.
 */
object RetrofitInstance {
    // This is where the ResettableLazy delegate (and later all managed ResettableLazy delegates) are registered
    private val manager = ResettableLazyManager()

    private val kotlinxConverterFactory = run {
        val contentType = "application/json".toMediaType()
        val serializer = JsonHelper.json.asConverterFactory(contentType)
        serializer
    }

    /**
     * The shared OkHttp client.
     */
    val client = run {
        // At level NONE the logging interceptor passes calls through without logging anything.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // The 30-second call timeout spans the whole call, so RetryInterceptor's waits of 1, 2 and
        // 3 seconds count against it.
        val client = OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .pingInterval(20, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(NyInterceptor())
            .addInterceptor(RetryInterceptor())
            .build()
        client
    }

    /**
     * The delegate registers itself with manager on first access, unlike authService, which uses a
     * plain lazy.
     */
    val beletService: BeletService by ResettableLazy(manager) {
        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.API_URL)
            .addConverterFactory(kotlinxConverterFactory)
            .client(client)
            .build()

        retrofit.create(BeletService::class.java)
    }

    val authService: AuthService by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.AUTH_URL)
            .addConverterFactory(kotlinxConverterFactory)
            .client(client)
            .build()

        retrofit.create(AuthService::class.java)
    }
}
