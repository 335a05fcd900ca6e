package tm.jan.beletvideo.ui.fragments

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import tm.jan.beletvideo.util.Utils

    /**
     * A [FragmentResultListener] that opens the URL passed in the "url" entry of the result.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this listener is set
     *
     * @see Utils.openLinkFromHref
     * */

    class FragmentUrlResultListener(private val fragment: NewPlayerFragment): FragmentResultListener {

        override fun onFragmentResult(key: String, result: Bundle) {
            val url = result.getString("url")
            // A result without a "url" string is ignored; requireContext throws if the fragment is
            // no longer attached when the result arrives.
            if (url != null) Utils.openLinkFromHref(fragment.requireContext(), url)
        }
    }
