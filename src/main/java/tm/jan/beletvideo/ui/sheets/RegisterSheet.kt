/*
 * Bottom sheet that offers sign-in. Its one button opens RegisterActivity with the event context,
 * posts an empty result under register_sheet_request_key to the parent fragment manager, and then
 * closes. The view binding exists only between onCreateView and onDestroyView.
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

import tm.jan.beletvideo.databinding.SheetRegisterBinding
import tm.jan.beletvideo.ui.activities.RegisterActivity

@AndroidEntryPoint
class RegisterSheet(private val eventId: String? = null) : Hilt_RegisterSheet() {

    private var _binding: SheetRegisterBinding? = null
    /**
     * Throws if read while no view exists, so only lifecycle methods that run while the view is
     * alive may use it.
     */
    private val binding get() = _binding!!

    override fun getTheme() = R.style.Sport_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetRegisterBinding.bind(
            layoutInflater.inflate(R.layout.sheet_register, null, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.signInSport.setOnClickListener {
            val intent = Intent(requireContext(), RegisterActivity::class.java)
            // The extras carry a caller label and the event id, and eventId is put even when it is
            // null.
            intent.putExtra("fromFragment", "event_player")
            intent.putExtra("eventId", eventId)
            startActivity(intent)
            // The bundle is empty, so the listener learns only that sign-in was chosen. It is
            // posted before dismiss(), while the sheet is still attached to its manager.
            setFragmentResult("register_sheet_request_key", bundleOf())
            dismiss()
        }
    }
}
