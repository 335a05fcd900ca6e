package tm.jan.beletvideo.util

/**
 * Handles the states of an observed [Resource] (see BaseFragment.observeResource).
 */
abstract class TaskExecutor {
    abstract fun onLoading()

    abstract fun onSuccess(resource: Resource<Any?>?)

    abstract fun onError(message: ResponseMessage)
}
