package tm.jan.beletvideo.util

/**
 * Device kind, detected once per process by MainActivity; null until then.
 */
object DeviceUtils {
    var isTV: Boolean? = null
    var isFireTV: Boolean? = null
}
