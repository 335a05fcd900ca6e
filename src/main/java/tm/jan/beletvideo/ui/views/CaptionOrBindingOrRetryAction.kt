/*
 * One function object serves three unrelated actions chosen by kind. Kind 0 returns the current
 * caption title when captions are enabled, and null otherwise. Kind 1 returns the static
 * bind(View) method of a model's view binding class, memoised per model class in a shared map. Any
 * other kind retries the watch history adapter.
 */
package tm.jan.beletvideo.ui.views

import android.view.View

import java.lang.reflect.Method

import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.epoxy.ViewBindingKotlinModel
import tm.jan.beletvideo.ui.epoxy.getSuperclassParameterizedType
import tm.jan.beletvideo.ui.epoxy.sBindingMethodByClass
import tm.jan.beletvideo.ui.fragments.WatchHistoryContentFragment

class CaptionOrBindingOrRetryAction(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                if (PlayerHelper.captionEnabled) {
                    val receiver = target as CustomExoPlayerView
                    PlayerHelper.getCurrentCaptionTitle(receiver.context, receiver.player)
                } else null
            }
            1 -> {
                val receiver = target as ViewBindingKotlinModel<*>
                val viewBinderClass = receiver.javaClass
                val cache = sBindingMethodByClass
                // Looks up and caches the binding class's static bind(View) method
                val cached: Method? = synchronized(cache) {
                    cache[viewBinderClass]
                        ?: run {
                            // Takes the first type argument of the model's generic superclass; for
                            // example, a model extending ViewBindingKotlinModel<ItemBinding>
                            // yields ItemBinding.
                            val B = viewBinderClass.getSuperclassParameterizedType().actualTypeArguments[0] as Class<*>
                            val created: Method = B.getDeclaredMethod("bind", View::class.java)?.let { method ->
                                (cache.putIfAbsent(viewBinderClass, method) ?: method)
                            } ?: error(
                                "The binder class ${viewBinderClass.canonicalName} should have a method bind(View)"
                            )
                            created
                        }
                }
                cached
            }
            else -> (target as WatchHistoryContentFragment).historyAdapter.retry()
        }
    }
}
