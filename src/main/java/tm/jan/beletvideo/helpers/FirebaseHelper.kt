/*
 * Singleton front for Firebase Analytics, Crashlytics and Performance. initialize must run first:
 * it creates the three clients and turns on crash and performance collection. Until then every
 * logging and key method returns silently, and startTrace returns null, so the trace helpers and
 * trace accept a null Trace and simply skip it. trace wraps a block between starting and stopping
 * a named trace.
 */
package tm.jan.beletvideo.helpers

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object FirebaseHelper {
    /**
     * Guards the lateinit clients below, which would throw if touched before initialize assigned
     * them.
     */
    private var isInitialized = false

    private lateinit var analytics: FirebaseAnalytics
    private lateinit var crashlytics: FirebaseCrashlytics
    private lateinit var performance: FirebasePerformance

    fun initialize(context: Context) {
        if (isInitialized) return
        analytics = Firebase.analytics
        crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        performance = FirebasePerformance.getInstance()
        performance.isPerformanceCollectionEnabled = true
        isInitialized = true
    }

    fun logEvent(eventName: String, params: Bundle? = null) {
        if (!isInitialized) return
        analytics.logEvent(eventName, params)
    }

    fun setUserProperty(name: String, value: String?) {
        if (!isInitialized) return
        analytics.setUserProperty(name, value)
    }

    fun setUserId(userId: String?) {
        if (!isInitialized) return
        analytics.setUserId(userId)
        // Analytics accepts a null id, but Crashlytics gets an empty string instead.
        crashlytics.setUserId(userId ?: "")
    }

    fun recordException(throwable: Throwable) {
        if (!isInitialized) return
        crashlytics.recordException(throwable)
    }

    fun setCustomKey(key: String, value: String) {
        if (!isInitialized) return
        crashlytics.setCustomKey(key, value)
    }

    /**
     * Boolean and Int keys are stored in their string form, through the same String call.
     */
    fun setCustomKey(key: String, value: Boolean) {
        if (!isInitialized) return
        crashlytics.setCustomKey(key, value.toString())
    }

    fun setCustomKey(key: String, value: Int) {
        if (!isInitialized) return
        crashlytics.setCustomKey(key, value.toString())
    }

    fun log(message: String) {
        if (!isInitialized) return
        crashlytics.log(message)
    }

    /**
     * The trace is already started when returned, and the caller is responsible for stopping it.
     */
    fun startTrace(traceName: String): Trace? {
        if (!isInitialized) return null
        return performance.newTrace(traceName).apply {
            start()
        }
    }

    fun setTraceAttribute(trace: Trace?, key: String, value: String) {
        trace?.putAttribute(key, value)
    }

    fun incrementTraceMetric(trace: Trace?, metricName: String, value: Long = 1L) {
        trace?.incrementMetric(metricName, value)
    }

    /**
     * The block runs even before initialization, receiving null, and the finally stops the trace
     * even when the block throws.
     */
    fun <T> trace(traceName: String, block: (Trace?) -> T): T {
        val trace = startTrace(traceName)
        return try {
            block(trace)
        } finally {
            trace?.stop()
        }
    }
}
