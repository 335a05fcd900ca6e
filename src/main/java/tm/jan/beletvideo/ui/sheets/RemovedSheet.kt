/*
 * Bottom sheet for a guest with two choices: cancel, or sign in through RegisterActivity carrying
 * the event id. Both buttons post the same empty result under remove_sheet_request_key to the
 * parent fragment manager and then dismiss, so the listener cannot tell which one was pressed. The
 * event id is also copied into the arguments bundle, so it can still be read when the constructor
 * value is absent.
 */
package tm.jan.beletvideo.ui.sheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import tm.jan.beletvideo.databinding.SheetRemovedBinding
import tm.jan.beletvideo.ui.activities.RegisterActivity

@AndroidEntryPoint
class RemovedSheet(private val eventId: String? = null) : Hilt_RemovedSheet() {

    init {
        // A sheet rebuilt by the framework goes through the no-argument constructor with eventId
        // null, so the id is kept in arguments as well. Only a non-null id is stored.
        if (eventId != null) arguments = bundleOf("eventId" to eventId)
    }

    private var _binding: SheetRemovedBinding? = null
    private val binding get() = _binding!!

    override fun getTheme() = R.style.Default_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetRemovedBinding.bind(
            layoutInflater.inflate(R.layout.sheet_removed, null, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.guestCancel.setOnClickListener {
            setFragmentResult("remove_sheet_request_key", bundleOf())
            dismiss()
        }
        binding.guestSign.setOnClickListener {
            val intent = Intent(requireContext(), RegisterActivity::class.java)
            intent.putExtra("fromFragment", "event_player")
            // Prefers the constructor value and falls back to the saved argument. For example,
            // after recreation eventId is null but arguments still hold the id.
            intent.putExtra("eventId", eventId ?: arguments?.getString("eventId"))
            startActivity(intent)
            // This is the same manager that the setFragmentResult extension above posts to, so
            // both buttons deliver the same key to the same listener.
            parentFragmentManager.setFragmentResult("remove_sheet_request_key", bundleOf())
            dismiss()
        }

        expand()
    }
}
