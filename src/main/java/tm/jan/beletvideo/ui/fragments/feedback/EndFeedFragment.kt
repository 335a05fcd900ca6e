package tm.jan.beletvideo.ui.fragments.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alderia.R
import tm.jan.beletvideo.databinding.FragmentEndFeedBinding

/**
 * Thanks the user once the feedback is sent. The sheet closes without asking from here.
 */
class EndFeedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentEndFeedBinding.bind(inflater.inflate(R.layout.fragment_end_feed, container, false)).root
    }
}
