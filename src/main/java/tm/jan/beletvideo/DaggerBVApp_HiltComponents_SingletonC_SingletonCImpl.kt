/*
 * Acts as the application-wide component: it owns five lazily built singletons (a JSON converter
 * factory, two Retrofit service interfaces, an OkHttp client and a login repository) and makes the
 * retained-scope builder. Each singleton sits behind a DoubleCheck wrapping a SwitchingProvider
 * whose id picks the recipe, so nothing is built until its first get(), and the result is cached
 * from then on. Dependencies resolve through the same providers. For example, the first request
 * for the login repository builds the auth service, which in turn pulls the converter factory and
 * the OkHttp client, and each of these is built once.
 */
package tm.jan.beletvideo

import com.alderia.BuildConfig
import com.google.common.collect.ImmutableSet
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Provider

import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit

import tm.jan.beletvideo.api.AuthService
import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.NyInterceptor
import tm.jan.beletvideo.api.RetryInterceptor
import tm.jan.beletvideo.data.repository.LoginRepositoryImpl
import tm.jan.beletvideo.di.client
import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.ui.stateModel.JsonHelper

class `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`(val applicationContextModule: ApplicationContextModule) : `BVApp_HiltComponents$SingletonC`() {
  val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl` = this

  /**
   * These lines only wrap providers and do not call them, so declaration order does not matter
   * here. Each SwitchingProvider does hold this component, though, so no get() may run before the
   * constructor has finished.
   */
  val kotlinxConverterFactoryProvider: Provider<Converter.Factory> = DoubleCheck.provider(SwitchingProvider<Converter.Factory>(singletonCImpl, 1))

  val BeletServiceProvider: Provider<BeletService> = DoubleCheck.provider(SwitchingProvider<BeletService>(singletonCImpl, 0))

  val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider<OkHttpClient>(singletonCImpl, 4))

  val authServiceProvider: Provider<AuthService> = DoubleCheck.provider(SwitchingProvider<AuthService>(singletonCImpl, 3))

  val bindLoginRepositoryProvider: Provider<LoginRepository> = DoubleCheck.provider(SwitchingProvider<LoginRepository>(singletonCImpl, 2))

  override fun getDisableFragmentGetContextFix(): Set<Boolean> {
    return ImmutableSet.of()
  }

  /**
   * BVApp declares no injected fields, so there is nothing to set.
   */
  override fun injectBVApp(bVApp: BVApp) {
  }

  override fun retainedComponentBuilder(): `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCBuilder` =
      `DaggerBVApp_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)

  class SwitchingProvider<T>(val singletonCImpl: `DaggerBVApp_HiltComponents_SingletonC$SingletonCImpl`, val id: Int) : Provider<T> {
    // Each id stands for one singleton binding of this component
    override fun `get`(): T {
      // An id outside 0 to 4 throws AssertionError. Because the cast to T is unchecked, an id
      // paired with the wrong field type would only fail later, with a ClassCastException where
      // the caller uses the value.
      when (id) {
        0 -> {
          val factory: Converter.Factory = singletonCImpl.kotlinxConverterFactoryProvider.get()
          val retrofit: retrofit2.Retrofit = Retrofit.Builder().apply {
            baseUrl(BuildConfig.API_URL)
            addConverterFactory(factory)
            // BeletService uses the top-level client from the di package as its call factory, not
            // okHttpClientProvider. So in this file the client built under id 4 serves only the
            // auth service. A null client stops creation with a NullPointerException whose message
            // is client == null.
            Objects.requireNonNull(client, "client == null")
            callFactory(client)
          }.build()
          return retrofit.create(BeletService::class.java) as T
        }
        1 -> {
          // The same shared Json configuration backs both Retrofit services, because ids 0 and 3
          // both read this cached factory.
          val json: Json = JsonHelper.json
          val contentType: MediaType = "application/json".toMediaType()

          return (json.asConverterFactory(contentType)) as T
        }
        2 -> {
          // The repository receives the cached auth service, so this repository and any later user
          // of authServiceProvider share one Retrofit instance.
          return LoginRepositoryImpl(singletonCImpl.authServiceProvider.get()) as T
        }
        3 -> {
          val factory: Converter.Factory = singletonCImpl.kotlinxConverterFactoryProvider.get()
          val retrofit: retrofit2.Retrofit = Retrofit.Builder().apply {
            baseUrl(BuildConfig.AUTH_URL)
            addConverterFactory(factory)
            callFactory(singletonCImpl.okHttpClientProvider.get())
          }.build()
          return retrofit.create(AuthService::class.java) as T
        }
        4 -> {
          // Interceptors run in the order they are added: logging first, then NyInterceptor, then
          // RetryInterceptor. Responses pass back through them in reverse order. BASIC logs only
          // the request and response lines, and reads and connects each give up after 15 seconds.
          return OkHttpClient.Builder().apply {
            var logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC

            readTimeout(15, TimeUnit.SECONDS)
            connectTimeout(15, TimeUnit.SECONDS)
            addInterceptor(logging)
            addInterceptor(NyInterceptor())
            addInterceptor(RetryInterceptor())
          }.build() as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
