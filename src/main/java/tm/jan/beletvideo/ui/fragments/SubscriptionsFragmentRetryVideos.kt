/*
 * Callback that retries failed loads on the fragment's videos adapter.
 */
package tm.jan.beletvideo.ui.fragments

class SubscriptionsFragmentRetryVideos(private val f: SubscriptionsFragment): () -> Unit {

    override fun invoke() {
        f.videosAdapter.retry()
    }

}
