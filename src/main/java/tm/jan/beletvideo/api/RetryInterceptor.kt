package tm.jan.beletvideo.api

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        var i = 0

        // Retries at most three times after the first attempt, and only while the answer is 429.
        // Waits grow as 1 s, 2 s, 3 s.
        while (i < 3 && response.code == 429) {
            Timber.tag("Retry")
                .i("Code: ${response.code}; Count: $i")

            i++
            try {
                // The previous response is closed before being replaced, so its connection is
                // released.
                response.close()
                Thread.sleep(1000L * i)
                // Re-issue the original request down the rest of the chain
                // The retry passes only through the interceptors after this one.
                response = chain.proceed(chain.request())
            } catch (e: InterruptedException) {
                // Restores the interrupt flag cleared by sleep, then rethrows.
                Thread.currentThread().interrupt()
                throw e
            } catch (e: Exception) {
                throw e
            }
        }

        return response
    }
}
