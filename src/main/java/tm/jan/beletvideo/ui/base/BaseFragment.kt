/*
 * Supplies a fragment base that builds its view from a subclass-supplied ViewBinding and passes
 * that binding to the subclass once the view exists. onCreateView stores the binding,
 * onViewCreated hands it to onViewCreate, and onDestroyView clears it, so it is non-null only
 * while the view lives. observeResource routes Resource states from a LiveData to a TaskExecutor.
 */
package tm.jan.beletvideo.ui.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tm.jan.beletvideo.util.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage

abstract class BaseFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window yields
     * null.
     */
    var binding: ViewBinding? = null

    abstract fun onViewCreate(binding: ViewBinding?)

    abstract fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding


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
        onViewCreate(binding)
    }

    override fun onDestroyView() {
        Log.d(this::class.java.simpleName, "onDestroyView")
        // Dropping the binding releases its view references when the view is torn down, even if
        // the fragment instance lives on.
        binding = null
        super.onDestroyView()
    }

    fun <T> observeResource(liveData: MutableLiveData<T>, handler: TaskExecutor) {
        // Uses viewLifecycleOwner, so call this only while a view exists, such as from
        // onViewCreate; an Error without a message becomes a default ResponseMessage.
        liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> handler.onLoading()
                is Resource.Error -> handler.onError(resource.responseMessage ?: ResponseMessage())
                is Resource.Success<*> -> handler.onSuccess(resource)
            }
        }
    }
}
