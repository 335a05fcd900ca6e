package com.google.android.gms.auth.api.signin.internal

import android.content.Context
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment

// zba holds either the sign-in Storage or a LivePlayerFragment, depending on the constructor used.
class zbn private constructor(@JvmField val zba: Any) {
    constructor(context: Context) : this(Storage.getInstance(context) as Any) {
        (zba as Storage).getSavedDefaultGoogleSignInAccount()
        zba.getSavedDefaultGoogleSignInOptions()
    }

    constructor(fragment: LivePlayerFragment) : this(fragment as Any)

    /**
     * Only valid for instances built from a LivePlayerFragment; otherwise the cast throws
     * ClassCastException, and it throws NullPointerException once _binding is null.
     */
    fun onProgressUpdate(position: Long, bufferedPosition: Long, duration: Long) {
        (zba as LivePlayerFragment)._binding!!.run {
            youtubeTimeBar.setDuration(duration)
            youtubeTimeBar.setBufferedPosition(bufferedPosition)
            youtubeTimeBar.setPosition(position)
        }
    }

    @Synchronized
    fun zbd() {
        (zba as Storage).run {
            zac.lock()
            try {
                zad.edit().clear().apply()
            } finally {
                zac.unlock()
            }
        }
    }

    companion object {
        @JvmField
        var zbd: zbn? = null

        /**
         * Passes the application context so the cached instance does not keep an Activity alive.
         */
        @JvmStatic
        @Synchronized
        fun zbc(context: Context): zbn = zbf(context.applicationContext)

        /**
         * The first call creates and caches the instance; later calls return it whatever context
         * they pass.
         */
        @JvmStatic
        @Synchronized
        fun zbf(context: Context): zbn = zbd ?: zbn(context).also { zbd = it }
    }
}
