/*
 * Stand-in for the Paging 3 controller of Epoxy (com.airbnb.android:epoxy-paging3), which no registry here
 * serves. Written for this project from its callers (ui/epoxy/BasePagingController.kt, BrowseFragment): it keeps
 * the PagingData in an AsyncPagingDataDiffer, builds one model per loaded item, and reports each bound row to the
 * differ so that the next pages load as the list is scrolled.
 */
package com.airbnb.epoxy.paging3

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

abstract class PagingDataEpoxyController<T : Any>(itemDiffCallback: DiffUtil.ItemCallback<T>) : EpoxyController() {

    private val differ = AsyncPagingDataDiffer(
        diffCallback = itemDiffCallback,
        updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        },
        mainDispatcher = Dispatchers.Main,
        workerDispatcher = Dispatchers.Default
    )

    val loadStateFlow: Flow<CombinedLoadStates> get() = differ.loadStateFlow

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    open fun addModels(models: List<EpoxyModel<*>>) {
        super.add(models)
    }

    final override fun buildModels() {
        addModels(differ.snapshot().items.mapIndexed { position, item -> buildItemModel(position, item) })
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        // Tells the pager which item is on screen, so it loads the pages around it.
        val itemCount = differ.itemCount
        if (itemCount > 0) differ.getItem(position.coerceAtMost(itemCount - 1))
    }

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun retry() = differ.retry()

    fun refresh() = differ.refresh()
}
