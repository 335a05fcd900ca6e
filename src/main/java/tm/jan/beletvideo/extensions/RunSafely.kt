/*
 * Runs a list-producing call on the IO dispatcher and hands its result to onSuccess on the main
 * thread; HTTP failures go to onError, carrying a decoded MigratedToBF when the status is 301.
 * Also sets LiveData only when the value differs.
 */
package tm.jan.beletvideo.extensions

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.api.model.MigratedToBF
import tm.jan.beletvideo.ui.stateModel.JsonHelper

suspend fun <T> runSafely(
    onSuccess: (List<T>) -> Unit,
    onError: (MigratedToBF?) -> Unit = {},
    ioBlock: suspend () -> List<T>,
) {
    withContext(Dispatchers.IO) {
        val result = runCatching { ioBlock() }

        result.onFailure { error ->
            Timber.tag("Permanent").i("Error: $error")
            // Other failures are only logged; onError never sees them.
            if (error is HttpException) {
                val migration = error.response()?.raw()?.code

                // Non-301 codes or unparseable bodies give onError null.
                val migratedToBF = if (migration == 301) {
                    error.response()?.errorBody()?.string()?.let { json ->
                        runCatching {
                            JsonHelper.json.decodeFromString<MigratedToBF>(json)
                        }.getOrNull()
                    }
                } else null

                onError(migratedToBF)
            }
        }

        result.getOrNull()?.let { paginatedResult ->
            withContext(Dispatchers.Main) {
                onSuccess(paginatedResult)
            }
        }
    }
}

fun <T> MutableLiveData<T>.updateIfChanged(newValue: T) {
    if (this.value != newValue) {
        this.value = newValue
    }
}
