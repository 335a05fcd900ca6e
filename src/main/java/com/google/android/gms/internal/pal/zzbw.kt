package com.google.android.gms.internal.pal

import android.content.Context
import android.util.Pair
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.PlaybackException
import com.alderia.R

/**
 * The message the player view shows for a playback error: a server answer, a loading failure, or
 * an unknown error.
 */
class zzbw(private val context: Context) : ErrorMessageProvider<PlaybackException> {
    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> {
        val message = when (throwable.errorCode) {
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> context.getString(R.string.server_error)
            in 2000..2999 -> context.getString(R.string.error_buffering)
            else -> context.getString(R.string.unknown_error)
        }
        return Pair.create(0, message)
    }
}
