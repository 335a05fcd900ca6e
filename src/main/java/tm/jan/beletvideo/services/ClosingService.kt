/*
 * Keeps the notification manager it gets when started. When the app's task is removed, it cancels
 * the notification with id 1 and stops itself.
 */
package tm.jan.beletvideo.services

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.content.ContextCompat

class ClosingService : Service() {
    var nManager: NotificationManager? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        nManager = ContextCompat.getSystemService(this, NotificationManager::class.java)
        // With START_NOT_STICKY the system does not recreate the service after killing it, so
        // nManager stays unset until the next explicit start.
        return START_NOT_STICKY
    }

    /**
     * Cancels the notification and stops the service
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        nManager?.cancel(1)
        stopSelf()
    }
}
