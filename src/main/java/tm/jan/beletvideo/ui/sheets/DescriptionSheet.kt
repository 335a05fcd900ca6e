/*
 * A bottom-sheet dialog fragment that shows an event or a video description in its child
 * container, picked by whether an event type string is present. The dialog is non-modal and
 * undimmed, and touches outside it are forwarded to the activity. On Android Q and later, a
 * horizontal band around the sheet's top edge is excluded from system gestures. The
 * activity-scoped DescriptionViewModel drives the sheet: onViewCreated sets the expand value to
 * true, and the observer expands, re-expands or dismisses. Hiding and dismissal report
 * "dialog_dismiss" as a fragment result, and child fragments can ask to dismiss the sheet or pass
 * link requests upward.
 */
package tm.jan.beletvideo.ui.sheets

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.extensions.dpToPx
import timber.log.Timber
import tm.jan.beletvideo.databinding.DescriptionSheetBinding
import tm.jan.beletvideo.ui.fragments.DescEventFragment
import tm.jan.beletvideo.ui.fragments.DescVideoFragment
import tm.jan.beletvideo.ui.viewModel.DescriptionViewModel
import kotlin.math.abs

@AndroidEntryPoint
class DescriptionSheet(val eventType: String? = null) : Hilt_DescriptionSheet() {
    /**
     * The binding is set only between onCreateView and onDestroyView, so dialog callbacks that can
     * fire outside that window read it with ?.
     */
    private var _binding: DescriptionSheetBinding? = null

    init {
        // Copying the value into arguments lets currentEventType still find it when the framework
        // recreates the fragment through the no-argument constructor, where eventType is null.
        if (eventType != null) arguments = bundleOf("eventType" to eventType)
    }

    /**
     * A null or blank result selects DescVideoFragment, and any other value selects
     * DescEventFragment.
     */
    private val currentEventType get() = eventType ?: arguments?.getString("eventType")

    private val descViewModel by activityViewModels<DescriptionViewModel>()

    override fun getTheme(): Int =
        R.style.Edge_BottomSheetDialog


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The dialog's views are looked up once it is shown, because its content view has been set
        // by then.
        dialog.setOnShowListener { di ->
            val touchOutside =
                dialog.findViewById<View>(R.id.touch_outside)

            // The event is moved to its raw screen position minus the view's offset and handed to
            // the activity, so the screen behind reacts to the touch; returning false leaves it
            // unconsumed.
            touchOutside?.setOnTouchListener { view, event ->

                // Correct the event coordinates for the view positions
                event.setLocation(event.rawX - view.x, event.rawY - view.y)

                // Dispatch the modified event to the activity
                activity?.dispatchTouchEvent(event)

                // Trigger a click event
                view.performClick()
                // Do not consume the event
                false
            }

            val containerLayout =
                (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                containerLayout != null
            ) {
                // This is the y position of the sheet's top edge at full height; for example, a
                // 2000 px root with maxHeight 1200 gives 800.
                val yStart =
                    containerLayout.rootView.height - descViewModel.maxHeight

                // The band spans the full width, from gestureHeight above y to gestureHeight below
                // it; if 64dp is 168 px and y is 800, the band runs from 632 to 968, and abs keeps
                // the top non-negative when y is smaller than the band.
                val systemGestureExclusionRect: (y: Int) -> Rect =
                    {
                        val gestureHeight = 64f.dpToPx()
                        Rect(
                            0,
                            abs(it - gestureHeight),
                            containerLayout.rootView.width,
                            abs(it + gestureHeight),
                        )
                    }

                val systemGestureExclusionRects: (y: Int) -> List<Rect> = {
                    listOf(systemGestureExclusionRect(it))
                }

                // This waits for layout so that the root width used by the band has been measured.
                containerLayout.rootView.doOnLayout {
                    containerLayout.rootView.systemGestureExclusionRects =
                        systemGestureExclusionRects(
                            yStart,
                        )
                }
            }

            val behaviour: BottomSheetBehavior<FrameLayout>? =
                containerLayout?.let {
                    BottomSheetBehavior.from(it)
                }

            behaviour?.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(
                        bottomSheet: View,
                        newState: Int,
                    ) {
                        Timber.tag("D State")
                            .i("State: $newState")
                        // A hidden sheet sends the same dismiss result that onDismiss sends and
                        // drops the gesture exclusion band, so system gestures work again across
                        // the screen.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            setFragmentResult(
                                "desc_sheet_request_key",
                                bundleOf("dialog_dismiss" to true),
                            )
                            _binding?.rootView?.let {
                                it.doOnLayout {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        _binding?.rootView?.systemGestureExclusionRects =
                                            emptyList()
                                    }
                                }
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                },
            )
        }

        // Back first pops the child back stack; when it is empty, returning false leaves the
        // dialog's default back handling in place.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                    return@setOnKeyListener true
                }
            }
            false
        }

        dialog.window?.apply {
            // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
            // clearing the dim keeps the content behind visible.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // Outside taps must not cancel the sheet, because the touch listener forwards them to the
        // activity instead.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DescriptionSheetBinding.bind(
            layoutInflater.inflate(R.layout.description_sheet, null, false),
        )
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This passes null as the expand value before the dismiss result goes out.
        descViewModel.setDescSheetExpand(null, false)
        parentFragmentManager.setFragmentResult(
            "desc_sheet_request_key",
            bundleOf("dialog_dismiss" to true),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.setFragmentResultListener(
            "dismiss_sheet_request_key",
            viewLifecycleOwner,
        ) { _, _ ->
            dismiss()
        }

        // Link requests from child fragments are passed unchanged, with the same key and bundle,
        // to the parent fragment's own parent manager.
        childFragmentManager.setFragmentResultListener(
            "handle_link_request_key",
            viewLifecycleOwner,
        ) { key, bundle ->
            parentFragment?.parentFragmentManager?.setFragmentResult(
                key, bundle,
            )
        }

        _binding!!.let { binding ->
            binding.dragHandle.viewTreeObserver.addOnGlobalLayoutListener {
                binding.standardBottomSheet.updateLayoutParams {
                    height = binding.descFragContainer.layoutParams.height
                }
            }

            // The bottom sheet shares the container's layout params
            val layoutParams = binding.descFragContainer.layoutParams
            // The height is maxHeight minus 8dp for videos or "ondemand", and minus 1dp for other
            // events; for example, 1200 px minus 8dp at 21 px gives 1179 px.
            layoutParams.height = descViewModel.maxHeight - (
                if (currentEventType.isNullOrBlank() || currentEventType == "ondemand") 8f else 1f
                ).dpToPx()
            binding.standardBottomSheet.layoutParams = layoutParams

            binding.btnClose.setOnClickListener {
                dismiss()
            }
        }

        // The sheet's own arguments, including any eventType, are passed to the child fragment.
        childFragmentManager.commit {
            if (!currentEventType.isNullOrBlank()) {
                replace<DescEventFragment>(
                    R.id.descFragContainer,
                    args = arguments,
                )
            } else {
                replace<DescVideoFragment>(
                    R.id.descFragContainer,
                    args = arguments,
                )
            }
        }
        // Each new view sets the expand value to true, which the observer below then acts on.
        descViewModel.setDescSheetExpand(
            true,
            false,
        )
        // True calls expand() and posts "dialog_expand", false calls expand(true), and null
        // dismisses the sheet.
        descViewModel.descriptionSheetExpand.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    expand()
                    parentFragmentManager.setFragmentResult(
                        "desc_sheet_request_key",
                        bundleOf("dialog_expand" to true),
                    )
                }

                false -> {
                    expand(true)
                }

                else -> {
                    dismiss()
                }
            }
        }
    }
}
