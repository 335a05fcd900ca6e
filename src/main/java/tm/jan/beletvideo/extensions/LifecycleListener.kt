/*
 * Tracks whether the main screen is visible by writing the is_app_foreground preference: true when
 * MainActivity starts and false when it stops. Other activities are only logged, and the remaining
 * lifecycle callbacks do nothing.
 */
package tm.jan.beletvideo.extensions

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber
import tm.jan.beletvideo.helpers.PreferenceHelper

class LifecycleListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.tag("Foreground").i("Callback onStart: ${activity.javaClass.simpleName}")
        // The activity is matched by its simple class name as a string, so renaming the activity
        // class stops this flag from being set.
        if(activity.javaClass.simpleName == "MainActivity") {
            PreferenceHelper.putBoolean("is_app_foreground", true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.tag("Foreground").i("Callback onStop: ${activity.javaClass.simpleName}")
        if(activity.javaClass.simpleName == "MainActivity") {
            PreferenceHelper.putBoolean("is_app_foreground", false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
