/*
 * Checks an SMS code for a phone and maps the outcome to a Resource: HTTP 202 or a non-blank
 * access token counts as success, and anything else counts as an error.
 */
package tm.jan.beletvideo.domain.usecase.login

import com.alderia.R

import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage

class CheckCodeUseCase(private val repository: LoginRepository) {
    suspend operator fun invoke(phone: String, smsCode: String): Resource<AccessToken> {
        return try {
            val response = repository.checkCode(phone, smsCode)
            val code = response.raw().code
            val body = response.body()
            // The 202 test comes first, so that response succeeds even if its body is null or has
            // no token.
            if (code == 202) {
                return Resource.Success(
                    data = body, message = ResponseMessage(
                        13, null, null, 202
                    )
                )
            } else if (body?.accessToken.isNullOrBlank()) {
                Resource.Error(message = ResponseMessage(14, null, R.string.error, null))
            } else Resource.Success(data = body)
        } catch (e: Exception) {
            // Any exception from the call, such as a network failure, ends here with its message
            // kept.
            Resource.Error(
                message = ResponseMessage(
                    10,
                    e.message,
                    R.string.error,
                    null
                )
            )
        }
    }
}
