package tm.jan.beletvideo.ui.fragments

import android.Manifest

import kotlin.Unit

    /**
     * A helper class that starts a notification permission request registered by a [NewPlayerFragment] object.
     *
     * @param fragment An instance of the [NewPlayerFragment] object whose launcher is used
     *
     * @see NewPlayerFragment.requestPermission
     * */

    class NotificationPermissionRequest(private val fragment: NewPlayerFragment): () -> Unit {
        override fun invoke() {
            // POST_NOTIFICATIONS is a runtime permission from API 33; the launcher must be
            // registered before the fragment reaches STARTED.
            fragment.requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
