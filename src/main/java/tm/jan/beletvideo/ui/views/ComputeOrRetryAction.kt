package tm.jan.beletvideo.ui.views

import tm.jan.beletvideo.ui.fragments.TransactionsFragment

// kind selects the action: 0 for the player view, anything else for the transactions list
class ComputeOrRetryAction(private val kind: Int, private val target: Any) : () -> Any? {
    /**
     * target must match kind; a mismatched pair throws ClassCastException on invoke, not at
     * construction.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> CustomExoPlayerView.computeHorizontalMargin(target as CustomExoPlayerView)
            else -> (target as TransactionsFragment).transactionAdapter.retry()
        }
    }
}
