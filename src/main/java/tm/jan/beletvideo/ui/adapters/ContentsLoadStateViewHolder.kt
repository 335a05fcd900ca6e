package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.ContentsLoadStateFooterBinding
import tm.jan.beletvideo.helpers.NavigationHelper

/**
 * A simple [RecyclerView.ViewHolder] that can bind the state when the
 * [androidx.paging.PagingDataAdapter] is loading a new page, as an item at the end of the
 * list or when the load has an error.
 */
class ContentsLoadStateViewHolder(
        val binding: ContentsLoadStateFooterBinding,
        retry: () -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * The retry listener is set once at creation, so rebinding never replaces the callback.
     */
    init {
        binding.retryButton.setOnClickListener { retry.invoke() }
    }

    fun bind(loadState: LoadState) {
        // The message text is only rewritten on Error, because it is hidden in every other state.
        if (loadState is LoadState.Error) {
            // HTTP failures show the server's error response, and any other failure shows the
            // generic error string.
            binding.errorMsg.text = if (loadState.error is HttpException)
                NavigationHelper.readErrorResponse(loadState.error as HttpException, binding.rootView.context)
            else binding.rootView.resources.getString(R.string.error)
        }
        // Loading shows only the progress bar, Error shows only retry and message, and NotLoading
        // hides all three.
        binding.progressBar.isVisible = loadState is LoadState.Loading
        binding.retryButton.isVisible = loadState is LoadState.Error
        binding.errorMsg.isVisible = loadState is LoadState.Error
    }

    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit): ContentsLoadStateViewHolder {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.contents_load_state_footer, parent, false)
            return ContentsLoadStateViewHolder(ContentsLoadStateFooterBinding.bind(root), retry)
        }
    }
}
