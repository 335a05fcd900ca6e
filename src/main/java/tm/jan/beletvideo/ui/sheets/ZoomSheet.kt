/*
 * Shows one image enlarged in a bottom-sheet dialog. onCreate reads the image URL and an avatar
 * flag from the fragment arguments. Once the view exists, the bitmap loads on an IO coroutine and
 * is handed to the main thread to swap out the progress indicator. Tapping the image or the
 * background dismisses the sheet. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import coil.transform.CircleCropTransformation

import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tm.jan.beletvideo.databinding.SheetZoomBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.extensions.dpToPx

@AndroidEntryPoint
class ZoomSheet : Hilt_ZoomSheet() {
    private var _binding: SheetZoomBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private var bitmapUrl: String? = null
    /**
     * Becomes null when there are no arguments, because getBoolean is never called then; the
     * checks compare with true, so null acts like false.
     */
    private var isAvatar: Boolean? = false

    override fun getTheme(): Int {
        return R.style.Zoom_BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bitmapUrl = this.arguments?.getString("bitmapUrl")
        isAvatar = this.arguments?.getBoolean("isAvatar", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SheetZoomBinding.bind(
            layoutInflater.inflate(R.layout.sheet_zoom, null, false)
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment object lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener {
            dismiss()
        }
        binding.rootView.setOnClickListener {
            dismiss()
        }
        // Loading runs off the main thread; if the helper returns null, the coroutine ends and the
        // progress indicator stays visible.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = ImageHelper.getImage(
                requireContext(),
                bitmapUrl,
                if (isAvatar == true) listOf(CircleCropTransformation()) else listOf()
            ) ?: return@launch
            // View changes must happen on the main thread.
            withContext(Dispatchers.Main) {
                if (isAvatar == true) {
                    // Avatars get horizontal inset only
                    val layoutParams = binding.imageView.layoutParams as ViewGroup.MarginLayoutParams
                    // 32 dp on each side, converted to pixels by dpToPx.
                    layoutParams.marginStart = 32f.dpToPx()
                    layoutParams.marginEnd = 32f.dpToPx()
                    binding.imageView.layoutParams = layoutParams
                }
                binding.imageView.setImageBitmap(bitmap)
                binding.progress.visibility = View.GONE
                binding.imageView.visibility = View.VISIBLE
            }
        }
        expand()
    }
}
