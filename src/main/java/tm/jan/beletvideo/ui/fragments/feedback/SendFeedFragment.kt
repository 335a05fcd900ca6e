/*
 * Collects a feedback message and an optional picked image, sends them through
 * RetrofitInstance.beletService.sendFeedback, then swaps in EndFeedFragment. The issue text comes
 * from the "issueText" argument in onCreate and is shown in feedIssue once the view exists.
 * Picking an image shows a 200x200 preview and writes the full bitmap as a JPEG under a random
 * name in filesDir. The send handler reads that file back by imageName. The picker, send and
 * delete handlers share issueImage and imageName; deleting clears both and restores the
 * placeholder.
 */
package tm.jan.beletvideo.ui.fragments.feedback

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope

import com.alderia.R

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import android.graphics.Bitmap

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.FragmentSendFeedBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.util.Utils

import java.io.File

class SendFeedFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks read it through ?. so work
     * is skipped once the view is gone.
     */
    private var _binding: FragmentSendFeedBinding? = null
    private var issueText: String? = ""
    /**
     * Non-null means an image is attached; the send and delete handlers branch on this rather than
     * on imageName.
     */
    private var issueImage: Bitmap? = null
    /**
     * Name of the JPEG copy in filesDir, passed on to EndFeedFragment as "issueScreenshot".
     */
    private var imageName: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            issueText = it.getString("issueText")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentSendFeedBinding.bind(inflater.inflate(R.layout.fragment_send_feed, container, false))

        _binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return

        binding.feedIssue.setText(issueText)

        // Registered during onViewCreated, before the fragment is started, as the Activity Result
        // API requires.
        val pickMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                val binding = _binding ?: return@registerForActivityResult

                // A null uri means the picker was dismissed without a choice.
                if (uri != null) {
                    // use closes the stream after decoding; decodeStream returns null for data it
                    // cannot decode, which skips the update below.
                    val bitmap: Bitmap? = activity?.contentResolver?.openInputStream(uri).use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }


                    if (bitmap != null) {
                        // The resized copy is only the preview; the full-size bitmap is what gets
                        // stored and uploaded.
                        val newImage = Utils.resizeImage(bitmap, 200, 200)

                        binding.screenshot.setImageBitmap(newImage)
                        // Removes the 75-pixel padding that frames the placeholder icon; the
                        // delete handler puts it back.
                        binding.screenshot.setPadding(0, 0, 0, 0)
                        binding.root.findViewById<TextView>(R.id.screenshot_text).text =
                            URLUtil.guessFileName(uri.toString(), null, null).toString()
                        binding.screenshotDel.visibility = View.VISIBLE
                        issueImage = bitmap
                        // The upload reads the picture from this copy in filesDir.
                        imageName = Utils.getRandomFileName()
                        // Quality 100 JPEG, written here so the file exists before send builds its
                        // request body from it.
                        File(requireContext().filesDir, imageName!!).outputStream().use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }
                    }
                }

            }

        binding.feedAttach.setOnClickListener {
            pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        binding.feedSend.setOnClickListener {

            // Built once per click from the issueText property, before the coroutine starts.
            val issueText = issueText.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            val scope = lifecycleScope


            // lifecycleScope is cancelled when the fragment is destroyed, and the view may go
            // sooner, so UI access below goes through _binding?.
            scope.launch {

                // Show a progress indicator on the send button while the request runs
                _binding?.feedSend?.icon = Utils.getCircularDrawable(requireContext())


                // On any exception the spinner is cleared, a server error is shown and the
                // coroutine returns without navigating.
                val result = try {

                    val result = if (issueImage != null) {
                        // Same name the picker used when writing the JPEG.
                        val imageFile = File(requireContext().filesDir, imageName.toString())
                        // Sent as a form part named "image", using the file's own name.
                        val imageRequestBody = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
                        val imagePart =
                            MultipartBody.Part.createFormData("image", imageFile.name, imageRequestBody)
                        RetrofitInstance.beletService.sendFeedback(issueText, imagePart)
                    } else {
                        RetrofitInstance.beletService.sendFeedback(issueText, null)
                    }

                    result

                } catch (e: Exception) {
                    Timber.tag(TAG()).e("Exception, $e")
                    _binding?.feedSend?.icon = null
                    context?.let { NavigationHelper.handleServerError(e, it) }
                    return@launch
                }


                // Reached only when the request returned without throwing.
                Timber.tag(TAG()).i("Feedback, ${result.message}")
                _binding?.feedSend?.icon = null


                // Checked after the request, so an image deleted while sending leads to
                // EndFeedFragment without a screenshot argument.
                if (issueImage != null){
                    val bundle = bundleOf(
                        "issueScreenshot" to imageName
                    )

                    // Added to the back stack so Back returns to this form.
                    parentFragmentManager.commit {
                        replace<EndFeedFragment>(R.id.feed_container, "EndFeedback", bundle)
                        addToBackStack(null)
                    }
                } else {
                    parentFragmentManager.commit {
                        replace<EndFeedFragment>(R.id.feed_container, "EndFeedback")
                        addToBackStack(null)
                    }
                }
            }

        }

        binding.screenshotDel.setOnClickListener {

            issueImage = null
            imageName = null
            // Restores the padding removed when an image was shown.
            binding.screenshot.setPadding(75,75,75,75)
            binding.screenshot.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_feed_image
                )
            )
            binding.root.findViewById<TextView>(R.id.screenshot_text).text = "Screenshot NA"
            binding.screenshotDel.visibility = View.GONE
        }

    }

}
