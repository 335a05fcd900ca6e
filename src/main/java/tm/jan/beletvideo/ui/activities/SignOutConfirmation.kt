package tm.jan.beletvideo.ui.activities

import coil.decode.DecodeUtils

import kotlinx.coroutines.launch

private fun ProfileActivity.confirmSignOut() {
    // signOut suspends, so it runs in a coroutine launched from this activity.
    DecodeUtils.getLifecycleScope(this).launch {
        signOut(this@confirmSignOut)
    }
}
