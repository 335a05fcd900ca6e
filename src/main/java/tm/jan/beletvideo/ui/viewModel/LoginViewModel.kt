package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.api.model.QrCode
import tm.jan.beletvideo.api.model.Token
import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.domain.usecase.login.CheckCodeUseCase
import tm.jan.beletvideo.domain.usecase.login.GetSwapDevicesUseCase
import tm.jan.beletvideo.domain.usecase.login.RegisterUseCase
import tm.jan.beletvideo.domain.usecase.login.SignInViaQRCodeUseCase
import tm.jan.beletvideo.domain.usecase.login.SwapDeviceUseCase
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.Resource.Idle
import tm.jan.beletvideo.util.Resource.Loading
import tm.jan.beletvideo.util.Resource.Success

/**
 * Runs each login flow (phone registration, code check, QR sign-in and device swap) in
 * viewModelScope and reports each one through its own LiveData of Resource, starting at Idle;
 * every flow that gets a usable access token saves it and sets signInUpdate to true.
 */
class LoginViewModel(
    savedStateHandle: SavedStateHandle,
    private val registerUseCase: RegisterUseCase,
    private val checkCodeUseCase: CheckCodeUseCase,
    private val signInViaQRCodeUseCase: SignInViaQRCodeUseCase,
    private val getSwapDevicesUseCase: GetSwapDevicesUseCase,
    private val swapDeviceUseCase: SwapDeviceUseCase,
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * Null when no "qrCodeAdd" entry was saved, in which case checkCode skips the QR registration.
     * LoginFragment sets it from its "qrCodeAdd" argument, since RegisterActivity removes the extra
     * before this view model is created.
     */
    var qrCodeAdd: String? = savedStateHandle["qrCodeAdd"]

    /**
     * Set to Loading while register runs, then to the use case result, whether it succeeded or
     * not.
     */
    val _registerState = MutableLiveData<Resource<Token>>(Idle())
    val registerState: LiveData<Resource<Token>> = _registerState

    /**
     * Moves through Loading and then the check result; resetCheckCodeState puts it back to Idle so
     * an observer does not act on an old result again.
     */
    val _checkCodeState = MutableLiveData<Resource<AccessToken>>(Idle())
    val checkCodeState: LiveData<Resource<AccessToken>> = _checkCodeState

    /**
     * Updated with postValue, so if several values are posted before the main thread handles them,
     * observers may only see the last one.
     */
    private val _scanState = MutableLiveData<Resource<AccessToken>>(Idle())
    val scanState: LiveData<Resource<AccessToken>> = _scanState

    private val _devicesState = MutableLiveData<Resource<List<DeviceInfo>>>(Idle())
    val devicesState: LiveData<Resource<List<DeviceInfo>>> = _devicesState

    private val _swapDeviceState = MutableLiveData<Resource<AccessToken>>(Idle())
    val swapDeviceState: LiveData<Resource<AccessToken>> = _swapDeviceState

    /**
     * Starts false and is only ever set to true, each time after a token has been saved.
     */
    private val _signInUpdate = MutableLiveData(false)
    val signInUpdate: LiveData<Boolean> = _signInUpdate

    /**
     * Holds the current QR polling coroutine so that a later signInViaQRCode call can cancel it.
     */
    var qrCodeJob: Job? = null
    /**
     * Set only by a successful register; stays null until then, and checkCode sends an empty
     * string in its place.
     */
    var sessionToken: String? = null

    fun register(phone: Phone) {
        viewModelScope.launch {
            _registerState.value = Loading()
            val result = registerUseCase(phone)
            if (result is Success) {
                // Null data leaves sessionToken null even though the call succeeded.
                sessionToken = result.data?.token
                // The phone number is saved only on success, so a failed attempt does not
                // overwrite a number that was saved earlier.
                PreferenceHelper.setPhoneNumber(phone.phoneNumber.toString())
            }
            _registerState.value = result
        }
    }

    /**
     * Checks the code together with the session token that register stored.
     */
    fun checkCode(code: String) {
        viewModelScope.launch {
            _checkCodeState.value = Loading()
            // If register has not succeeded, the check runs with an empty session token and does
            // not fail here.
            val result = checkCodeUseCase(sessionToken ?: "", code)
            if (result is Success) {
                val accessToken = result.data?.accessToken
                // A success with no usable token is passed on as it is, and nothing is stored.
                if (accessToken.isNullOrBlank()) {
                    _checkCodeState.value = result
                    return@launch
                }

                // A 202 status is treated as not final: the result is shown, but no token is
                // stored and signInUpdate is not set.
                if (result.responseMessage?.statusCode == 202) {
                    _checkCodeState.value = result
                    return@launch
                }

                // For example, an access token abc is stored as "Bearer abc".
                PreferenceHelper.setToken("Bearer $accessToken")
                _signInUpdate.value = true
                // The QR registration is attempted only after the token has been saved; if it
                // fails, the error is only logged and the sign-in stays in place.
                qrCodeAdd?.let {
                    try {
                        val qrCode = QrCode(it)
                        loginRepository.registerViaQRCode(qrCode)
                    } catch (e: Exception) {
                        Timber.tag(javaClass.simpleName)
                        Timber.e("QR reg ${e.message}")
                    }
                } ?: run {
                    _checkCodeState.value = result
                    return@launch
                }
            }
            // This is reached after a successful QR registration attempt and for every non-Success
            // result.
            _checkCodeState.value = result
        }
    }

    fun resetCheckCodeState() {
        _checkCodeState.value = Idle()
    }

    /**
     * Polls the status of [qrCode] until it is scanned and signs in with it. A new code replaces
     * the polling of the previous one.
     */
    fun signInViaQRCode(qrCode: String) {
        qrCodeJob?.cancel()
        qrCodeJob = viewModelScope.launch {
            // Each value emitted by the flow is passed to the suspend overload below.
            signInViaQRCodeUseCase(qrCode).collect { signInViaQRCode(it) }
        }
    }

    suspend fun signInViaQRCode(accessToken: Resource<AccessToken>) {
        if (accessToken !is Success) {
            _scanState.postValue(accessToken)
            return
        }

        // A 202 status is posted without saving anything, and polling goes on with the next value
        // the flow emits.
        if (accessToken.responseMessage?.statusCode == 202) {
            _scanState.postValue(accessToken)
            return
        }

        val token = accessToken.data?.accessToken ?: run {
            _scanState.postValue(accessToken)
            return
        }

        // The token is saved before signInUpdate is posted, so an observer of signInUpdate finds
        // it already stored.
        PreferenceHelper.setToken("Bearer $token")
        _signInUpdate.postValue(true)

        // If the profile fetch fails, only the phone number is skipped; the sign-in still counts
        // as done.
        val profile = try {
            loginRepository.getProfile()
        } catch (e: Exception) {
            null
        }

        profile?.let {
            PreferenceHelper.setPhoneNumber(it.phoneNumber.toString())
        }
        _scanState.postValue(accessToken)
    }

    fun getSwapDevices(swapToken: String?) {
        viewModelScope.launch {
            _devicesState.value = Loading()
            // A null swap token is sent as an empty string.
            val response = getSwapDevicesUseCase(swapToken ?: "")
            _devicesState.value = response
        }
    }

    fun swapDevice(swapToken: String?, deviceId: String) {
        viewModelScope.launch {
            _swapDeviceState.value = Loading()
            val response = swapDeviceUseCase(swapToken ?: "", deviceId)
            // Follows the same steps as the QR sign-in, except that there is no 202 check and
            // setValue is used because this runs in viewModelScope.
            if (response !is Success) {
                _swapDeviceState.value = response
                return@launch
            }
            val token = response.data?.accessToken ?: run {
                _swapDeviceState.value = response
                return@launch
            }
            PreferenceHelper.setToken("Bearer $token")
            _signInUpdate.value = true

            val profile = try {
                loginRepository.getProfile()
            } catch (e: Exception) {
                null
            }

            profile?.let {
                PreferenceHelper.setPhoneNumber(it.phoneNumber.toString())
            }
            _swapDeviceState.value = response
        }
    }

}
