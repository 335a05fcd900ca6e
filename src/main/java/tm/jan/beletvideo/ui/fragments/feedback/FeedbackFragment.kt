/*
 * Inflates the feedback welcome layout and keeps the binding only while the view exists. It hands
 * the start button's click to SportsRetryOrIssueClickListener.
 */
package tm.jan.beletvideo.ui.fragments.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alderia.R
import tm.jan.beletvideo.databinding.FragmentFeedbackBinding
import tm.jan.beletvideo.ui.fragments.SportsRetryOrIssueClickListener

/**
 * The welcome page of the feedback sheet; its start button opens IssueFragment.
 */
class FeedbackFragment : Fragment() {

    private var _binding: FragmentFeedbackBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFeedbackBinding.bind(inflater.inflate(R.layout.fragment_feedback, container, false))
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any id other than 0 takes the listener's FeedbackFragment branch. That branch casts this
        // fragment, replaces feed_container through parentFragmentManager and adds the change to
        // the back stack.
        _binding?.feedStart?.setOnClickListener(SportsRetryOrIssueClickListener(this, 1))
    }
}
