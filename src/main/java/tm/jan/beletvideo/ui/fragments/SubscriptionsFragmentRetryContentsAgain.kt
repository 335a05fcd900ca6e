/*
 * Callback with the same effect: it retries the fragment's contents adapter.
 */
package tm.jan.beletvideo.ui.fragments

class SubscriptionsFragmentRetryContentsAgain(private val f: SubscriptionsFragment): () -> Unit {

    override fun invoke() {
        f.contentsAdapter.retry()
    }

}
