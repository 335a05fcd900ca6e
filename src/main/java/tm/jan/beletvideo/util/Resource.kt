package tm.jan.beletvideo.util

/**
 * Result of a use case as the screens observe it. Only [Success] carries data; [Error] always
 * carries a [ResponseMessage], and [Success] may carry one too (a 202 answer).
 */
sealed class Resource<out T>(
    val data: T? = null,
    val responseMessage: ResponseMessage? = null
) {
    class Success<out T>(data: T?, message: ResponseMessage? = null) : Resource<T>(data, message)

    class Error(message: ResponseMessage) : Resource<Nothing>(null, message)

    class Loading : Resource<Nothing>()

    class Idle : Resource<Nothing>()
}
