/*
 * Handles two buttons by id. Id 0 is a retry on an AllSportsFragment: it reloads only when a
 * network is available and otherwise shows a snackbar. Any other id opens the issue form from a
 * FeedbackFragment by replacing the content of the feedback container.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.ui.fragments.feedback.FeedbackFragment
import tm.jan.beletvideo.ui.fragments.feedback.IssueFragment

internal class SportsRetryOrIssueClickListener(
  private val fragment: Fragment,
  private val id: Int,
) :
  View.OnClickListener {
  public override fun onClick(view: View) {
    when (id) {
      0 -> {
        val allSports = fragment as AllSportsFragment
        val context = allSports.requireContext()
        // With a network, the no-internet view is hidden and pull-to-refresh is enabled again
        // before the events are fetched.
        if (NetworkHelper.isNetworkAvailable(context)) {
          allSports._binding!!.noInternet.root.isVisible = false
          allSports._binding!!.sportRefresh.isEnabled = true
          allSports.fetchSportsEvents()
        } else {
          val snackbar = Snackbar.make(
              allSports._binding!!.root,
              R.string.turnInternetOn,
              Snackbar.LENGTH_LONG,
          )
          // The snackbar is anchored to the activity's bottom navigation; if the activity is gone,
          // null is passed and no anchor is set.
          snackbar.setAnchorView(allSports.activity?.findViewById<View>(R.id.bottomNav))
          snackbar.resetMargin(false)
          snackbar.show()
        }
      }
      else -> {
        val feedback = fragment as FeedbackFragment
        val fragmentManager = feedback.parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.feed_container, IssueFragment::class.java, null, null)
        // Adding the transaction to the back stack lets Back return from the issue form to the
        // feedback screen.
        transaction.addToBackStack(null)
        transaction.commit()
      }
    }
  }
}
