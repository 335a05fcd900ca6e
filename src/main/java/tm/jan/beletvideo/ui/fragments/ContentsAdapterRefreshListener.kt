/*
 * Calls refresh on the given contents adapter for every click.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

import tm.jan.beletvideo.ui.adapters.ContentsAdapter

class ContentsAdapterRefreshListener(val adapter: ContentsAdapter) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.refresh()
        }
    }
