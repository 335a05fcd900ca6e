/*
 * Runs an appeal form screen that checks phone, name, description and email input, can attach
 * either a picked image or a picked document, and posts everything as a multipart request through
 * RetrofitInstance.beletService.sendClaimInfo. A picked image is re-encoded as JPEG, shrunk until
 * it fits 500000 bytes and written to filesDir under docName, with the decoded bitmap kept in
 * docBitmap. A picked document is copied byte by byte into cacheDir under fileName and tracked by
 * docFile. When sending, docBitmap is checked before docFile, so an image wins if both are set.
 * After a successful call the fragment is replaced by EndClaimFragment, which gets the
 * attachment's file name and the server message.
 */
package tm.jan.beletvideo.ui.fragments.appeal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import com.alderia.R
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.FragmentAppealBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.viewModel.AppealViewModel
import tm.jan.beletvideo.util.Utils
import timber.log.Timber

class AppealFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Callbacks that can run
     * after the view is gone, such as text watchers, pickers and the send coroutine, go through
     * _binding? instead of binding.
     */
    private var _binding: FragmentAppealBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the hosting activity through activityViewModels, so other screens of the same
     * activity see the same AppealViewModel instance.
     */
    val viewModel: AppealViewModel by activityViewModels()

    /**
     * Read from the "channelId" argument in onCreate. A missing value is sent as an empty string.
     */
    private var channelId: String? = null
    /**
     * A non-null value marks an image as attached. The send logic and the choice of
     * EndClaimFragment arguments both branch on it.
     */
    private var docBitmap: Bitmap?=null
    private var docName: String?=null
    /**
     * Starts empty, and delDocFile deletes a cache file only when this is not blank, so nothing is
     * deleted before a document has been picked.
     */
    private var fileName: String = ""
    /**
     * A non-null value marks a document as attached. It is checked only when docBitmap is null.
     */
    private var docFile: File?=null

    /**
     * Hides the image preview, deletes the image file named by docName from filesDir and recycles
     * the bitmap. docBitmap is then nulled so a later send does not attach the image or touch a
     * recycled bitmap.
     */
    private fun delDocImage() {
        _binding?.docLayout?.isVisible = false
        docName?.let { docName ->
            try {
                context?.filesDir?.let { filesDir ->
                    val filePath = File(filesDir,docName)
                    filePath.delete()
                }
            }catch(e:Exception){
                e.printStackTrace()
            }
        }
        docBitmap?.recycle()
        docBitmap = null
    }

    /**
     * Hides the document row, deletes the copied file from cacheDir and clears docFile so a later
     * send goes without it. The picker also calls it after a failed copy to remove a partly
     * written file.
     */
    fun delDocFile() {
        _binding?.fileLayout?.isVisible = false
        if(!fileName.isBlank()) {
            try {
                context?.cacheDir?.let { cacheDir ->
                    val file = File(cacheDir, fileName)
                    file.delete()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        docFile = null
    }

    /**
     * Arguments are read here rather than in onViewCreated, so channelId is set before any view
     * callback can send.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            channelId = getString("channelId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, so the fragment manager adds the root view to the
        // container itself.
        _binding = FragmentAppealBinding.bind(inflater.inflate(R.layout.fragment_appeal, container, false))
        return binding.root
    }

    /**
     * The bitmap shown in the preview is recycled when the view goes away, because the preview
     * that displayed it no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        docBitmap?.recycle()
        _binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Drops the country code and whitespace from pasted numbers
            val inputFilter = InputFilter { source, _, _, _, _, _ ->
                return@InputFilter when {
                    // Returning a string replaces the inserted text, and returning null keeps it
                    // as typed. For example, pasting the tm_code_plus text followed by "61 234567"
                    // inserts "61234567". Only the part after the first occurrence of the code is
                    // kept.
                    source.contains(getString(R.string.tm_code_plus)) -> source.asSequence().filterNot { it.isWhitespace() }.joinToString("").substringAfter(getString(R.string.tm_code_plus))
                    source.startsWith(getString(R.string.tm_code)) -> source.asSequence().filterNot { it.isWhitespace() }.joinToString("").substringAfter(getString(R.string.tm_code))
                    else -> null
                }
            }
            entryPhone.apply {
                // Filters run in array order, so the code-stripping filter runs before the
                // 8-character limit is applied to what remains.
                filters = arrayOf(inputFilter, InputFilter.LengthFilter(8))
                // Prefills the field with the saved number. The text passes through the filters
                // above.
                setText(PreferenceHelper.getPhoneNumber())
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Each watcher only clears its own field's error once the user edits, so a
                        // validation message stays until that field changes.
                        _binding?.clPhone?.error = null
                    }
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                })
            }
            entryName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    _binding?.clFullName?.error = null
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
            entryEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    _binding?.clEmail?.error = null
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
            entryDesc.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    _binding?.clDesc?.error = null
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
            clBack.setOnClickListener{ parentFragmentManager.popBackStack() }


            // Registered during onViewCreated, which comes before the fragment is started, as the
            // activity result API requires. A null uri means the user closed the picker without
            // choosing.
            val pickImageLauncher = registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri == null) {
                    Timber.tag(this@AppealFragment.TAG()).d("Image has not been taken")
                } else {
                    try {
                        val contentResolver = requireContext().contentResolver
                        // The stream is closed by use after decoding, and the decoded bitmap is
                        // kept in memory for both the preview and docBitmap.
                        var bitmap = contentResolver.openInputStream(uri).use { stream: InputStream? ->
                            BitmapFactory.decodeStream(BufferedInputStream(stream))
                        }
                        // Quality drops in steps of 10 until the JPEG fits 500000 bytes, with at
                        // most 11 encodings. For example, if the image takes 1.2 MB at 100 and 480
                        // KB at 70, the loop stops at 70. If even quality 0 is too big, that last
                        // output is still written.
                        var quality = 100
                        val maxSize = 500000
                        val outputStream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                        while (outputStream.size() > maxSize && quality > 0) {
                            outputStream.reset()
                            quality -= 10
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                        }
                        // The new name replaces docName before the file is written, and the send
                        // step and EndClaimFragment read the image back from filesDir under this
                        // name.
                        docName = Utils.getRandomFileName()
                        val filesDir = context?.filesDir
                        filesDir?.let { path ->
                            File(path, docName!!).also {
                                it.createNewFile()
                                it.writeBytes(outputStream.toByteArray())
                            }
                        }

                        // Assigned only after the file is written; a non-null docBitmap is what
                        // marks an image as attached when sending, and the preview shows it.
                        docBitmap = bitmap
                        binding.docImage.setImageBitmap(bitmap)
                        binding.docLayout.isVisible = true
                    } catch (e: Exception) {
                        e.printStackTrace()

                        Timber.tag(this@AppealFragment.TAG()).d("Failed to load image because of ${e.localizedMessage}")
                    }
                }
            }
            // Document picking uses OpenDocument, limited to the MIME types passed at launch. The
            // copy lands in cacheDir, unlike images, which go to filesDir.
            val pickDocLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                uri?.let {
                    try {
                        context?.cacheDir?.path?.let { path ->
                            val inStream = requireContext().contentResolver.openInputStream(uri)
                            val inBuffer = inStream?.let { BufferedInputStream(it) }
                            // fileName is set before the file is created, so if the copy fails,
                            // delDocFile can find and delete the partial file.
                            this@AppealFragment.fileName = Utils.getRandomFileName()
                            docFile = File(path, this@AppealFragment.fileName)
                            docFile?.createNewFile()
                            val outStream = docFile?.outputStream()
                            val outBuffer = outStream?.let { BufferedOutputStream(it) }
                            var byte: Int
                            if (inBuffer != null) {
                                // Copies one byte per read, with both sides buffered. read returns
                                // -1 at end of stream, which ends the loop.
                                while (inBuffer.read().also { byte = it } != -1) {
                                    outBuffer?.write(byte)
                                }
                                inBuffer.close()
                            }
                            outBuffer?.flush()
                            outBuffer?.close()
                        }
                        // The document row is shown only after the copy is flushed and closed
                        // without an exception.
                        binding.fileLayout.isVisible = true
                    }catch (e:Exception){
                        e.printStackTrace()
                        // Undoes a failed pick by deleting the partial file, clearing docFile and
                        // hiding the row.
                        delDocFile()
                    }

                }
            }
            clAttach.setOnClickListener {
                PopupMenu(context, binding.clAttach).apply {
                    inflate(R.menu.popup_attach)
                    setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            R.id.attach_file -> {
                                // Limits the picker to PDF, legacy Word and Word OpenXML
                                // documents.
                                pickDocLauncher.launch(arrayOf("application/pdf","application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document"))
                                true
                            }
                            R.id.attach_photo -> {
                                pickImageLauncher.launch(
                                    PickVisualMediaRequest(
                                        ActivityResultContracts.PickVisualMedia.ImageOnly
                                    )
                                )
                                true
                            }
                            else -> true
                        }
                    }
                    show()
                }

            }
            docDel.setOnClickListener{
                delDocImage()
            }
            fileDel.setOnClickListener {
                delDocFile()
            }

            clSend.setOnClickListener {
                val context = requireContext()
                val circularProgressIndicatorDrawable = Utils.getCircularDrawable(requireContext())
                _binding?.apply {
                    // Hides the keyboard before validating so error messages are not covered.
                    SoftwareKeyboardControllerCompat(view).hide()
                    var phoneNumber = entryPhone.text.toString()
                    // The tm_code_plus prefix is removed before the phone pattern check, and
                    // tm_code is prepended again when the phone body is built.
                    phoneNumber = phoneNumber.replace(getString(R.string.tm_code_plus),"")
                    // Checks run in this order and stop at the first failure, so only one field
                    // shows an error at a time. For example, with a bad phone and a blank name,
                    // only the phone error appears.
                    when {
                        !Patterns.PHONE.matcher(phoneNumber).matches() -> clPhone.error = getString(R.string.error_phone_number_not_correctly)
                        (entryName.text.toString()).isBlank() -> clFullName.error = getString(R.string.error_empty_text)
                        (entryDesc.text.toString()).isBlank() -> clDesc.error = getString(R.string.error_empty_text)
                        (entryEmail.text.toString()).isBlank() -> clEmail.error = getString(R.string.error_empty_text)
                        !Patterns.EMAIL_ADDRESS.matcher(entryEmail.text.toString()).matches() -> clEmail.error = getString(R.string.error_email_not_valid)
                        else -> {
                            val descBody = entryDesc.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                            val fullNameBody = entryName.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                            val emailBody = entryEmail.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())

                            // Every text field goes as a text/plain part, and the phone is sent as
                            // tm_code followed by the digits that passed validation.
                            val phoneBody = (getString(R.string.tm_code)+phoneNumber).toRequestBody("text/plain".toMediaTypeOrNull())
                            lifecycleScope.launch {
                                // The send button shows a progress drawable and is disabled while
                                // the request runs. Only the failure path below turns it back on.
                                _binding?.clSend?.setImageDrawable(circularProgressIndicatorDrawable)
                                _binding?.clSend?.isEnabled = false

                                val res = try {
                                    if (docBitmap != null) {
                                        RetrofitInstance.beletService.sendClaimInfo(
                                            channelId = channelId ?: "",
                                            description = descBody,
                                            fullName = fullNameBody,
                                            email = emailBody,
                                            phone = phoneBody,
                                            attachedFile = context.filesDir.let { dir ->
                                                val file = File(dir, "$docName")
                                                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                                                MultipartBody.Part.createFormData("file", file.name, requestBody)
                                            }
                                        )
                                    } else if (docFile != null) {
                                        RetrofitInstance.beletService.sendClaimInfo(
                                            channelId = channelId ?: "",
                                            description = descBody,
                                            fullName = fullNameBody,
                                            email = emailBody,
                                            phone = phoneBody,
                                            attachedFile = context.cacheDir.let { dir ->
                                                val file = File(dir, this@AppealFragment.fileName)
                                                val requestBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                                                MultipartBody.Part.createFormData("file", file.name, requestBody)
                                            }
                                        )

                                    }
                                    else {
                                        RetrofitInstance.beletService.sendClaimInfo(
                                            channelId = channelId ?: "",
                                            description = descBody,
                                            fullName = fullNameBody,
                                            email = emailBody,
                                            phone = phoneBody,
                                            attachedFile = null
                                        )
                                    }
                                }
                                catch(e:Exception) {
                                    // On any failure the button's icon and enabled state are
                                    // restored, NavigationHelper.handleServerError reports the
                                    // error, and the coroutine returns without navigating.
                                    Timber.tag(TAG()).e("Exception, $e")
                                    _binding?.clSend?.setImageResource(R.drawable.ic_send)
                                    _binding?.clSend?.isEnabled = true
                                    NavigationHelper.handleServerError(e,context)
                                    return@launch
                                }

                                // Only the icon is reset here because the fragment is replaced
                                // next.
                                Timber.tag(TAG()).i("Appeal, ${res.message}")
                                _binding?.clSend?.setImageResource(R.drawable.ic_send)

                                // Passes the image file name under "docImage" or the document file
                                // name under "docFile", each alongside "networkResult". With no
                                // attachment, only "networkResult" is passed. allowStateLoss lets
                                // the commit go through even if the state has already been saved
                                // when the call returns.
                                if (docBitmap != null) {
                                    parentFragmentManager.commit(allowStateLoss = true) {
                                        replace<EndClaimFragment>(R.id.cl_container, "EndClaimBack", args = bundleOf("docImage" to docName,"networkResult" to res.message))
                                        addToBackStack(null)
                                    }
                                }
                                else if(docFile != null){
                                    parentFragmentManager.commit(allowStateLoss = true) {
                                        replace<EndClaimFragment>(R.id.cl_container, "EndClaimBack", args = bundleOf("docFile" to this@AppealFragment.fileName,"networkResult" to res.message))
                                        addToBackStack(null)
                                    }
                                }
                                else {
                                    parentFragmentManager.commit(allowStateLoss = true) {
                                        replace<EndClaimFragment>(R.id.cl_container, "EndClaimBack", args = bundleOf("networkResult" to res.message))
                                        addToBackStack(null)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
