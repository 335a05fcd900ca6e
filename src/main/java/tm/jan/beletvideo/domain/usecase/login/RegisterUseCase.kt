/*
 * Requests sign-in for a phone and accepts the returned Token only when its token text is present.
 */
package tm.jan.beletvideo.domain.usecase.login

import com.alderia.R

import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.api.model.Token
import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage

class RegisterUseCase(private val repository: LoginRepository) {

    suspend operator fun invoke(phone: Phone): Resource<Token> {
        return try {
            val res = repository.signIn(phone)
            // Null or blank both fail, so a Success here always holds a non-blank token.
            if (res.token.isNullOrBlank())
                Resource.Error(message = ResponseMessage(14, null, R.string.error, null))
            else Resource.Success(data = res)
        } catch (e: Exception) {
            // Exceptions from the repository become an Error carrying their message.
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
