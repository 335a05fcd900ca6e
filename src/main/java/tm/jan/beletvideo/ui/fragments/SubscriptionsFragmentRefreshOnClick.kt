/*
 * Click listener that calls refresh on its adapter, whichever view is clicked.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

import tm.jan.beletvideo.ui.adapters.ContentsAdapter

class SubscriptionsFragmentRefreshOnClick(private val ca: ContentsAdapter): View.OnClickListener {

    override fun onClick(view: View) {
        ca.refresh()
    }

}
