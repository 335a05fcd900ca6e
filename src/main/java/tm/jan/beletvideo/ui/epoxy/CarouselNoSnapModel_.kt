/*
 * Places a CarouselNoSnap in an Epoxy list and builds the view in code, full width and
 * wrap-content height. A bit set records which attributes were assigned. Only the models list, bit
 * 6, can be set here, and addTo throws if it was not. bind applies padding and count settings
 * picked by the set bits and then hands the list to the carousel. The two-argument bind reapplies
 * only what differs from the previous model. equals, hashCode and toString cover paddingDp_Int and
 * models_List along with the base model state.
 */
package tm.jan.beletvideo.ui.epoxy

import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import java.util.BitSet

/**
 * Generated file. Do not modify! 
 */
class CarouselNoSnapModel_ : EpoxyModel<CarouselNoSnap>(), GeneratedModel<CarouselNoSnap> {

    var models_List: List<EpoxyModel<*>>? = null
    /**
     * Seven flags, indexed 0 to 6. Only index 6 is written in this class, so the branches that
     * test indexes 1 to 5 take their else paths.
     */
    private val assignedAttributes_epoxyGeneratedModel = BitSet(7)
    /**
     * bind passes this to setPaddingDp on its fallback path, which is the path it takes here.
     */
    private val paddingDp_Int: Int = -1

    fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModel_ {
        assignedAttributes_epoxyGeneratedModel.set(6)
        // onMutation runs before the field changes, so a change to a model already added to a
        // controller is caught.
        onMutation()
        models_List = models
        return this
    }

    override fun addTo(controller: EpoxyController) {
        // The required-attribute check runs after adding, so a model without a list fails while it
        // is being added.
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    /**
     * Both hooks compare the model's state with its state when it was added, so a change around
     * bind is reported with the given message.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun getDefaultLayout(): Int {
        // buildView creates the view instead, so there is no layout resource.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    public override fun buildView(parent: ViewGroup): View {
        val view = CarouselNoSnap(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returns every span, so in a grid the carousel fills a whole row.
        return totalSpanCount
    }

    override fun bind(view: CarouselNoSnap) {
        if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            view.setPaddingRes(0)
        } else if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            view.setPaddingDp(paddingDp_Int)
        } else if (assignedAttributes_epoxyGeneratedModel.get(5)) {
            view.setPadding(null)
        } else {
            view.setPaddingDp(paddingDp_Int)
        }
        view.setHasFixedSize(false)
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            view.setNumViewsToShowOnScreen(0f)
        } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
            view.setInitialPrefetchItemCount(0)
        } else {
            view.setNumViewsToShowOnScreen(0f)
        }
        // The list is non-null here, because models takes a non-null list and addTo rejects a
        // model whose bit 6 is unset.
        view.setModels(models_List!!)
    }

    override fun bind(view: CarouselNoSnap, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another class gives nothing to compare, so everything is bound from
        // scratch.
        if (previouslyBoundModel !is CarouselNoSnapModel_) {
            bind(view)
            return
        }
        val that = previouslyBoundModel
        // A fixed padding resource never differs between models, so only the other padding kinds are updated
        if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
            if (assignedAttributes_epoxyGeneratedModel.get(4)) {
                if (paddingDp_Int != that.paddingDp_Int) {
                    view.setPaddingDp(paddingDp_Int)
                }
            } else if (assignedAttributes_epoxyGeneratedModel.get(5)) {
                if (!that.assignedAttributes_epoxyGeneratedModel.get(5)) {
                    view.setPadding(null)
                }
            } else if (that.assignedAttributes_epoxyGeneratedModel.get(3)
                || that.assignedAttributes_epoxyGeneratedModel.get(4)
                || that.assignedAttributes_epoxyGeneratedModel.get(5)) {
                view.setPaddingDp(paddingDp_Int)
            }
        }
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            if (0.0f.compareTo(0.0f) != 0) {
                view.setNumViewsToShowOnScreen(0f)
            }
        } else if (!assignedAttributes_epoxyGeneratedModel.get(2)
            && (that.assignedAttributes_epoxyGeneratedModel.get(1)
                    || that.assignedAttributes_epoxyGeneratedModel.get(2))) {
            view.setNumViewsToShowOnScreen(0f)
        }
        // Lists are compared with equals. An equal list of the same items skips setModels, while a
        // different list replaces the carousel's models.
        if (models_List != that.models_List) {
            view.setModels(models_List!!)
        }
    }

    override fun unbind(view: CarouselNoSnap) {
        super.unbind(view)
        // Clearing empties the carousel's models, so a recycled view starts without the old items.
        view.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CarouselNoSnapModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if (0.0f.compareTo(0.0f) != 0) {
            return false
        }
        if (paddingDp_Int != that.paddingDp_Int) {
            return false
        }
        // Lists are compared with equals, and two null lists count as equal.
        return if (if (models_List != null) models_List != that.models_List else that.models_List != null) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Per-attribute 31x hashing with the constant attributes folded into the multipliers (31^9 and 31^2)
        val result = (super.hashCode() * -196513505 + paddingDp_Int) * 961
        // A null list adds 0.
        return result + (models_List?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return ("CarouselNoSnapModel_{"
                + "hasFixedSize_Boolean=" + false
                + ", numViewsToShowOnScreen_Float=" + 0.0f
                + ", initialPrefetchItemCount_Int=" + 0
                + ", paddingRes_Int=" + 0
                + ", paddingDp_Int=" + paddingDp_Int
                + ", padding_Padding=" + null
                + ", models_List=" + models_List
                + "}" + super.toString())
    }

}
