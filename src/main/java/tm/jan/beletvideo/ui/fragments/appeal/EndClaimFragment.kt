/*
 * Ends the claim flow by showing the text passed in the networkResult argument and offering a
 * close button. The AppealViewModel is shared with the activity, so setting its claimSheetExpand
 * here reaches whoever observes it there.
 */
package tm.jan.beletvideo.ui.fragments.appeal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.alderia.R
import tm.jan.beletvideo.databinding.FragmentEndClaimBinding
import tm.jan.beletvideo.ui.viewModel.AppealViewModel

/**
 * Shows the server's answer to a sent claim.
 */
class EndClaimFragment : Fragment() {

    /**
     * Cleared in onDestroyView, so the fragment does not keep its views after they are destroyed.
     */
    private var _binding: FragmentEndClaimBinding? = null
    private val viewModel: AppealViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentEndClaimBinding.bind(inflater.inflate(R.layout.fragment_end_claim, container, false))
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        // Without the argument, the text from the layout is left as it is.
        arguments?.getString("networkResult")?.let { binding.appealResult.text = it }
        // null dismisses the claim sheet.
        binding.clEndClose.setOnClickListener { viewModel.claimSheetExpand.value = null }
    }
}
