/*
 * Lazily builds one Cronet engine with HTTP/2, QUIC, Brotli and a 1 MiB (1024 × 1024 bytes)
 * in-memory HTTP cache, then wraps it in an OkHttp-compatible call factory with 10-second read and
 * call timeouts. A failed engine build leaves both the engine and the factory null, so callers
 * must handle both being absent.
 */
package tm.jan.beletvideo.api

import com.google.net.cronet.okhttptransport.CronetCallFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.chromium.net.CronetEngine
import tm.jan.beletvideo.BVApp

object CronetHelper {
    // Null when the native Cronet library can't be loaded on this device
    val cronetEngine: CronetEngine? by lazy {
      try {
        CronetEngine.Builder(BVApp.instance)
          .enableHttp2(true)
          .enableQuic(true)
          .enableBrotli(true)
          .enableHttpCache(CronetEngine.Builder.HTTP_CACHE_IN_MEMORY, 1024L * 1024L)
          .build()
      } catch (_: UnsatisfiedLinkError) {
        null
      } catch (_: Exception) {
        null
      }
    }

    val executor: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }

    /**
     * Reading this property also triggers the engine's lazy construction, so the first access can
     * be slow.
     */
    val cronetCallFactory: CronetCallFactory? by lazy {
        cronetEngine?.let { engine ->
            CronetCallFactory.newBuilder(engine)
                .setReadTimeoutMillis(10000)
                .setCallTimeoutMillis(10000)
                .build()
        }
    }
}
