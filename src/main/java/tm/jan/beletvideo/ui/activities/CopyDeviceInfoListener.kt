/*
 * Copies a device description built from the activity to the system clipboard as plain text when a
 * dialog button is pressed, using the copied string as the clip label. It then shows that same
 * string as a toast.
 */
package tm.jan.beletvideo.ui.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface

import androidx.core.content.ContextCompat

import com.alderia.R

import tm.jan.beletvideo.extensions.toastFromMainThread

import tm.jan.beletvideo.util.TextUtil

class CopyDeviceInfoListener(private val context: Context,private val activity: Activity) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val deviceModel = TextUtil.getDeviceInfo(activity)
        val clipboard = ClipData.newPlainText(context.getString(R.string.copied),deviceModel)
        // If the clipboard service is unavailable, the copy is skipped silently, but the toast
        // below still appears.
        ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(clipboard)
        context.toastFromMainThread(R.string.copied)
    }
}
