/*
 * Keeps items whose watched time is under 4, counting a missing value as 0.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.api.model.Content

class SubscriptionsFragmentUnwatchedFilter : suspend (Content) -> Boolean {
    override suspend fun invoke(item: Content): Boolean {
        return (item.watchedTime ?: 0L) < 4L
    }
}
