/*
 * Reports whether the device has an active network that can reach the internet or runs over a VPN.
 * It uses NetworkCapabilities from API 23 on and the older NetworkInfo calls below that.
 */
package tm.jan.beletvideo.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.getSystemService

object NetworkHelper {
    fun isNetworkAvailable(context: Context): Boolean {
        var result = false
        val connectivityService = context.getSystemService<ConnectivityManager>()
        connectivityService?.let {
            // Null capabilities for the active network count as offline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = it.getNetworkCapabilities(it.activeNetwork)
                networkCapabilities?.let {
                    result = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_VPN
                    )
                } ?: kotlin.run {
                    result = false
                }
            } else {
                // Before API 23, a connected active network is enough; failing that, a connected
                // VPN network counts.
                if (it.activeNetworkInfo?.isConnected == true) {
                    result = true
                } else {
                    it.getNetworkInfo(ConnectivityManager.TYPE_VPN)?.let {
                        if (it.isConnected) result = true
                    }
                }
            }
        }
        return result
    }
}
