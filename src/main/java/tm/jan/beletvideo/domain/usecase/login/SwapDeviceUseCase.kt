/*
 * Moves the given login onto a new device id through the repository and wraps the outcome in a
 * Resource, so callers get an error value instead of a thrown exception.
 */
package tm.jan.beletvideo.domain.usecase.login

import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.api.model.ReplacedDeviceId
import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage

class SwapDeviceUseCase(private val repository: LoginRepository) {
    suspend operator fun invoke(login: String, deviceId: String): Resource<AccessToken> {

        return try {
            val token = repository.swapDevice(login, ReplacedDeviceId(deviceId))
            // Null, empty or whitespace-only tokens count as failure even when the call itself
            // succeeded.
            if (!token.accessToken.isNullOrBlank()) {
                Resource.Success(token)
            } else {
                Resource.Error(ResponseMessage(message = "Empty access token"))
            }
        } catch (e: Exception) {
            Resource.Error(ResponseMessage(message = e.message))
        }
    }
}
