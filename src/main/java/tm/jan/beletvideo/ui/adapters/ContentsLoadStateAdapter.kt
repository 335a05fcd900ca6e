/*
 * Shows a footer row for the paging load state, built by ContentsLoadStateViewHolder with the
 * given retry callback.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

class ContentsLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<RecyclerView.ViewHolder>() {

    /**
     * Starting as NotLoading means that, under LoadStateAdapter's default rule, no footer item is
     * shown until a load begins or fails.
     */
    init {
        loadState = LoadState.NotLoading(false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        (holder as ContentsLoadStateViewHolder).bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): ContentsLoadStateViewHolder {
        return ContentsLoadStateViewHolder.create(parent, retry)
    }
}
