/*
 * Fetches the devices listed for a phone number, wrapping the list in Success or any exception's
 * message in Error.
 */
package tm.jan.beletvideo.domain.usecase.login

import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage

class GetSwapDevicesUseCase(private val repository: LoginRepository) {
  suspend operator fun invoke(phone:String) = try {
      Resource.Success(data = repository.getSwapDevices(phone))
  }catch (e:Exception) {
      Resource.Error(message = ResponseMessage(11, e.message, null, null))
  }
}
