package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import tm.jan.beletvideo.api.model.Genre
import tm.jan.beletvideo.ui.fragments.FilterFragment
import tm.jan.beletvideo.ui.viewModel.FilterUiState

/**
 * Shows the filter screen (FilterFragment) in a bottom sheet. Its arguments: "content_category_id"
 * and "selectedGenreId", and where the caller has them "filterState", "genres" and "contentType".
 * The filter screen posts its result itself ("FILTER_RESULT_<category>"); when it closes, the sheet
 * closes too.
 */
class FilterSheet : ExpandedBottomSheet() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter screen leaves by popping its back stack entry.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) dismiss()
        }
        if (savedInstanceState != null) return
        val args = arguments ?: Bundle()
        val filterState = BundleCompat.getParcelable(args, "filterState", FilterUiState::class.java)
            ?: FilterUiState()
        val genres = BundleCompat.getParcelableArray(args, "genres", Genre::class.java)
            ?.map { it as Genre }?.toTypedArray() ?: emptyArray()
        val filterFragment = FilterFragment().apply {
            arguments = Bundle(args).apply {
                putAll(
                    bundleOf(
                        "filterState" to filterState,
                        "genres" to genres,
                        "contentType" to args.getString("contentType", ""),
                        "categoryId" to args.getInt("content_category_id"),
                        "genreId" to args.getInt("selectedGenreId")
                    )
                )
            }
        }
        childFragmentManager.commit {
            replace(view.id, filterFragment)
            addToBackStack(null)
        }
    }
}
