package tm.jan.beletvideo.ui.activities

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import tm.jan.beletvideo.ui.sheets.BaseBottomSheet

internal fun ProfileActivity.confirmSignOut() {
    // signOut suspends, so it runs in a coroutine launched from this activity.
    lifecycleScope.launch {
        signOut(this@confirmSignOut)
    }
}

/**
 * The choice in the sign-out confirmation sheet that ProfileActivity shows (SheetClickListener): it
 * signs out through the activity.
 */
internal val BaseBottomSheet.profileSignOutItemClick: suspend (Int) -> Unit
    get() = { (requireActivity() as ProfileActivity).confirmSignOut() }
