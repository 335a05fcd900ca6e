/*
 * Collects the issue text and moves on to SendFeedFragment in the same feed_container. A click
 * checks the text, shows an error on the field when it is blank, and otherwise passes the text on
 * as the issueText argument. The binding is held only between onCreateView and onDestroyView.
 */
package tm.jan.beletvideo.ui.fragments.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.alderia.R
import tm.jan.beletvideo.databinding.FragmentIssueBinding

/**
 * The user describes the issue here; SendFeedFragment then sends it with an optional screenshot.
 */
class IssueFragment : Fragment() {

    private var _binding: FragmentIssueBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentIssueBinding.bind(inflater.inflate(R.layout.fragment_issue, container, false))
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
        binding.feedIssue.setOnClickListener {
            val issueText = binding.issueEdit.text.toString()
            // isBlank treats whitespace as empty: for "  " the error is set and nothing is
            // committed.
            if (issueText.isBlank()) {
                binding.issueEdit.error = getString(R.string.error_empty_text)
            } else {
                // Back returns to this page with the text kept.
                parentFragmentManager.commit {
                    // The reified replace builds SendFeedFragment through the fragment factory,
                    // with this bundle as its arguments.
                    replace<SendFeedFragment>(R.id.feed_container, args = bundleOf("issueText" to issueText))
                    addToBackStack(null)
                }
            }
        }
    }
}
