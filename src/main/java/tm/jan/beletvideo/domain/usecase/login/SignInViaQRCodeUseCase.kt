/*
 * Signs in by QR code as a cold Flow: it polls the code's status until it reads registered, then
 * emits Loading, asks for an access token and emits one Success or Error. Each failed call emits a
 * single Error and ends the flow, and nothing is emitted while polling.
 */
package tm.jan.beletvideo.domain.usecase.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.api.model.QrCode
import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage

class SignInViaQRCodeUseCase (private val repository: LoginRepository) {
    operator fun invoke(qrCode:String): Flow<Resource<AccessToken>> = flow {
        var response = try {
            repository.checkQRStatus(qrCode)
        }catch (e:Exception) {
            emit(
                Resource.Error(
                    message = ResponseMessage(11, e.message, null, null)
                )
            )
            return@flow
        }
        // Poll every 3 seconds until the QR code has been confirmed
        while (true) {
            // Only the exact status registered ends the loop; any other value, null included,
            // means another wait and poll.
            try { if (response.status == "registered") break }catch (e:Exception) {
                emit(
                    Resource.Error(
                        message = ResponseMessage(11, e.message, null, null)
                    )
                )
                return@flow
            }
            // The loop has no limit of its own; it stops on registered, an error, or cancellation
            // of the collector, since delay is cancellable.
            delay(3000)
            response = try {
                repository.checkQRStatus(qrCode)
            }catch (e:Exception) {
                emit(
                    Resource.Error(
                        message = ResponseMessage(11, e.message, null, null)
                    )
                )
                return@flow
            }
        }
        emit(Resource.Loading())
        val qrAccessToken = try {
            repository.signInViaQRCode(QrCode(qrCode))
        }catch (e:Exception) {
            emit(
                Resource.Error(
                    message = ResponseMessage(11, e.message, null, null)
                )
            )
            return@flow
        }
        val code = qrAccessToken.raw().code
        val body = qrAccessToken.body()
        // As in CheckCodeUseCase, a 202 status is a success even with an empty body.
        if (code == 202) {
            emit(
                Resource.Success(
                    data = body,
                    message = ResponseMessage(13, null, null, 202)
                )
            )
            return@flow
        }
        if (body?.accessToken.isNullOrBlank()) {
            // Errors here carry a plain message and no string resource, unlike CheckCodeUseCase.
            emit(Resource.Error(message = ResponseMessage(11, "Empty access token", null, null)))
            return@flow
        }
        emit(Resource.Success(data = body))
    }

}
