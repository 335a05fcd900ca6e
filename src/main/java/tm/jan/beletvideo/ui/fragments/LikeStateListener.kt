/*
 * As a one-argument function, classId 0 copies a Boolean like state onto both like buttons of a
 * PlayerFragment and returns Unit. Any other classId answers whether a name is absent from a
 * NavDeepLink's argument names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tm.jan.beletvideo.ui.fragments

import androidx.navigation.NavDeepLink

class LikeStateListener(private val target: Any, private val classId: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val value = p1 as Boolean
                val fragment = target as PlayerFragment
                fragment._binding?.relPlayerLikeButton?.isChecked = value
                fragment._binding?.player?.binding?.fullscreenLike?.isChecked = value
                Unit
            }

            else -> !(target as NavDeepLink).argumentsNames.contains(p1 as String)
        }
    }
}
