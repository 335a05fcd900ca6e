package tm.jan.beletvideo.ui.activities

import android.util.Log
import android.view.MenuItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.interop.rollouts.AutoValue_RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import org.json.JSONException

/**
 * This one object serves as two listeners. As a Continuation, target must be a
 * FirebaseRemoteConfig; as the bottom bar listener, it must be a MainActivity.
 */
class MainActivityConfigListener(private val target: Any): NavigationBarView.OnItemSelectedListener, Continuation<ConfigContainer?, Boolean> {
    @Throws(Exception::class)
    override fun then(task: Task<ConfigContainer?>): Boolean? {
        val firebaseRemoteConfig = target as FirebaseRemoteConfig
        var updated: Boolean

        if (task.isSuccessful) {
            val fetchedConfigsCache = firebaseRemoteConfig.fetchedConfigsCache
            // The cached task is replaced while holding the cache's monitor. The stored copy is
            // cleared only afterwards.
            synchronized(fetchedConfigsCache) {
                fetchedConfigsCache.cachedContainerTask = Tasks.forResult(null)
            }
            fetchedConfigsCache.storageClient.clear()

            // A null container is only logged. The result is still true because the task itself
            // succeeded.
            task.result?.let { container ->
                val abtExperiments = container.abtExperiments
                // ABT parse or update failures are logged and swallowed, so rollout publishing
                // below still runs.
                firebaseRemoteConfig.firebaseAbt?.let {
                    try {
                        firebaseRemoteConfig.firebaseAbt!!.replaceAllExperiments(FirebaseRemoteConfig.toExperimentInfoMaps(abtExperiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig","Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig","Could not update ABT experiments.", e)
                    }
                }
                val rolloutsStateSubscriptionsHandler =
                    firebaseRemoteConfig.rolloutsStateSubscriptionsHandler
                try {
                    val currentRolloutsState: AutoValue_RolloutsState =
                        rolloutsStateSubscriptionsHandler.rolloutsStateFactory.getActiveRolloutsState(
                            container
                        )
                    // Each subscriber is notified on the handler's executor, not on the calling
                    // thread.
                    for (subscriber: RolloutsStateSubscriber in
                    rolloutsStateSubscriptionsHandler.subscribers) {
                        rolloutsStateSubscriptionsHandler.executor.execute(
                            Runnable { subscriber.onRolloutsStateChanged(currentRolloutsState) }
                        )
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    // A failure while building or publishing the rollout state is logged only and
                    // does not change the returned result.
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen"
                            + " for changes.",
                        e
                    )
                }

            } ?: Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            updated = true
        } else {
            updated = false
        }
        return updated
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        (target as MainActivity).navigateToBottomSelectedItem(item)
        // Returning false means the bar does not mark the item as selected itself.
        // navigateToBottomSelectedItem does the navigation.
        return false
    }
}
