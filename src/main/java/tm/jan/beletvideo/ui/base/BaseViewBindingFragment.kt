/*
 * Splits a fragment's view work into two hooks: onCreateViewBinding builds the binding inside
 * onCreateView, and onViewCreate receives it inside onViewCreated. The binding exists from
 * onCreateView until onDestroyView, which sets it back to null. observeResource maps the Resource
 * states of a LiveData onto a TaskExecutor for as long as the view lives.
 */
package tm.jan.beletvideo.ui.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage
import tm.jan.beletvideo.util.TaskExecutor

/**
 * The typed form of [BaseFragment] used by the sign-in screens: subclasses supply their binding
 * and the view setup, and the binding exists before onViewCreate runs.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Null outside the view lifecycle; the !! reads in this class throw if they run after
     * onDestroyView.
     */
    var binding: VB? = null

    abstract fun onViewCreate(binding: VB)

    abstract fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(this::class.java.simpleName, "onCreateView")
        binding = onCreateViewBinding(inflater, container)
        return binding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(this::class.java.simpleName, "onViewCreated")
        onViewCreate(binding!!)
    }

    override fun onDestroyView() {
        Log.d(this::class.java.simpleName, "onDestroyView")
        // Cleared before super, so the fragment holds no reference to the old views once they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    fun <T> observeResource(liveData: LiveData<T>, handler: TaskExecutor) {
        // Observed with viewLifecycleOwner, so this must be called after the view exists, and
        // observation stops when the view is destroyed. An error with no message passes a default
        // ResponseMessage, so onError never gets null, and values that are not a Resource match no
        // branch and are ignored.
        liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> handler.onLoading()
                is Resource.Error -> handler.onError(resource.responseMessage ?: ResponseMessage())
                is Resource.Success<*> -> handler.onSuccess(resource)
            }
        }
    }
}
