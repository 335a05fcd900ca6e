/*
 * Callback that scrolls the feed to its first item, or does nothing without a binding.
 */
package tm.jan.beletvideo.ui.fragments

class SubscriptionsFragmentScrollFeedToTop(private val f: SubscriptionsFragment): () -> Unit {

    override fun invoke() {
        f._binding?.subFeed?.scrollToPosition(0)
    }

}
