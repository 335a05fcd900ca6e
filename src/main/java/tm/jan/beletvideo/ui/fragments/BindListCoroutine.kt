/*
 * Collects the adapter's load states only while the fragment's view is started.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import tm.jan.beletvideo.databinding.FragmentContentsBinding
import tm.jan.beletvideo.ui.adapters.ContentsAdapter

suspend fun bindListCoroutine(fragment: ContentsFragment, binding: FragmentContentsBinding, adapter: ContentsAdapter) {
    // The block is cancelled below STARTED and rerun on each return to it; this call suspends
    // until the view is destroyed.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.collectLoadStates(binding, adapter)
    }
}
