/*
 * Drives a paged Epoxy list whose extra rows follow the Paging load state. The two constructor
 * lambdas decide item identity and content for diffing; both default to equality and are wrapped
 * in a DiffUtil callback. A load-state listener registered in init stores each CombinedLoadStates
 * into loadState, and its setter asks for a model rebuild. addModels then places a loading,
 * refresh, empty or error row around the paged items according to the append and refresh states.
 * Subclasses can add their own models through addExtraModels and can replace the error row by
 * overriding addErrorView.
 */
package tm.jan.beletvideo.ui.epoxy

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.alderia.R
import java.net.SocketTimeoutException
import tm.jan.beletvideo.databinding.LoadStateEmptyListBinding
import tm.jan.beletvideo.databinding.LoadStateErrorBinding
import tm.jan.beletvideo.databinding.LoadStateLoadingBinding
import tm.jan.beletvideo.databinding.LoadStateRefreshBinding

abstract class BasePagingController <T: Any>(
    val activity: FragmentActivity,
    sameItemIndicator: (T, T) -> Boolean = { a, b -> a == b },
    sameContentIndicator: (T, T) -> Boolean = { a, b -> a == b }
    ): PagingDataEpoxyController<T>(itemDiffCallback = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return sameItemIndicator(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return sameContentIndicator(oldItem, newItem)
        }

    }){

    // These placeholder rows bind no data, so each shows its layout as it is.
    class LoadingEpoxyModel : ViewBindingKotlinModel<LoadStateLoadingBinding>(R.layout.load_state_loading){
        override fun LoadStateLoadingBinding.bind() {

        }
    }
    class EmptyListEpoxyModel : ViewBindingKotlinModel<LoadStateEmptyListBinding>(R.layout.load_state_empty_list){
        override fun LoadStateEmptyListBinding.bind() {

        }
    }
    class RefreshEpoxyModel : ViewBindingKotlinModel<LoadStateRefreshBinding>(R.layout.load_state_refresh){
        override fun LoadStateRefreshBinding.bind() {

        }
    }
    // Shows the given message and runs onClick when the retry button is tapped.
    class ErrorEpoxyModel(
        private val errorMessage: String,
        private val onClick: () -> Unit
    ): ViewBindingKotlinModel<LoadStateErrorBinding>(R.layout.load_state_error){
        override fun LoadStateErrorBinding.bind() {
            errorMsg.text = errorMessage
            retryButton.setOnClickListener {
                onClick()
            }
        }

    }

    open fun addErrorView() {
        if (loadState?.append is LoadState.Error) {
            val error = (loadState?.append as LoadState.Error).error
            if (error != null) {
                // A socket timeout shows the unknown-error string. Any other error shows its own
                // message, or the plain error string when that message is null.
                val errorMessage =
                    if (error is SocketTimeoutException) activity.getString(R.string.unknown_error) else (error.message ?: activity.getString(
                        R.string.error))
                add(ErrorEpoxyModel(errorMessage) {
                    retry()
                }.apply {
                    // The fixed id keeps at most one error row per build and lets diffing treat it
                    // as the same item across rebuilds.
                    id(ErrorEpoxyModel::class.java.simpleName)
                })
            }
        }
    }

    private var isFirst = true
    var loadState: CombinedLoadStates? = null
        set(value) {
            field = value
            // The first assignment only clears isFirst and requests no build. Every later
            // assignment calls requestModelBuild, so addModels sees the new state.
            if(!isFirst) requestModelBuild() else isFirst = false
        }

    val loadMoreView: EpoxyModel<View>
    val refreshingView: EpoxyModel<View>
    val emptyView: EpoxyModel<View>

    init {
        val id = LoadingEpoxyModel::class.java.simpleName
        // Each of these models is created once with its class name as a fixed id and reused on
        // every build.
        loadMoreView = LoadingEpoxyModel().id(id)

        val refreshId = RefreshEpoxyModel::class.java.simpleName
        refreshingView = RefreshEpoxyModel().id(refreshId)

        val emptyId = EmptyListEpoxyModel::class.java.simpleName
        emptyView = EmptyListEpoxyModel().id(emptyId)

        addLoadStateListener { loads ->
            loadState = loads
        }
    }

    open fun addExtraModels(models: List<EpoxyModel<*>>){}
    override fun addModels(models: List<EpoxyModel<*>>) {
        // Anything addExtraModels adds goes in before the paged items.
        addExtraModels(models)

        super.addModels(models)

        // For example, append Loading with 20 items adds the spinner after them. Refresh Loading
        // with no items shows the refresh row, and refresh NotLoading with no items shows the
        // empty row.
        loadMoreView.addIf(isLoadingMore && models.isNotEmpty(), this)
        refreshingView.addIf(isRefreshing && models.isEmpty(), this)
        emptyView.addIf(isRefreshIdle && models.isEmpty(), this)

        if (isLoadingError && models.isNotEmpty()) {
            addErrorView()
        }
    }

    // Each of these flags is false while loadState is null, since null is not an instance of any
    // LoadState.
    val isLoadingError: Boolean
        get() = loadState?.append is LoadState.Error

    val isLoadingMore: Boolean
        get() = loadState?.append is LoadState.Loading

    val isRefreshError: Boolean
        get() = loadState?.refresh is LoadState.Error

    val isRefreshIdle: Boolean
        get() = loadState?.refresh is LoadState.NotLoading

    val isRefreshing: Boolean
        get() = loadState?.refresh is LoadState.Loading

}
