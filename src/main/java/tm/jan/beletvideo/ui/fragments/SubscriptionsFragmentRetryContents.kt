/*
 * Callback that retries failed loads on the fragment's contents adapter.
 */
package tm.jan.beletvideo.ui.fragments

class SubscriptionsFragmentRetryContents(private val f: SubscriptionsFragment): () -> Unit {

    override fun invoke() {
        f.contentsAdapter.retry()
    }

}
