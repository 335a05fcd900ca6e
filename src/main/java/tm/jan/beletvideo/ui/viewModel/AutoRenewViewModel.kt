/*
 * Exposes the stored auto-renew toggle as LiveData; loadFromPrefs posts it, and the value is false
 * when the preference is unset.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import tm.jan.beletvideo.helpers.PreferenceHelper

class AutoRenewViewModel : ViewModel() {
    val autoRenew = MutableLiveData<Boolean>()

    fun loadFromPrefs() {
        autoRenew.postValue(PreferenceHelper.getBoolean("auto_renew_toggle", false))
    }
}
