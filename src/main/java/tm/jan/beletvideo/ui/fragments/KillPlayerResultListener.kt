package tm.jan.beletvideo.ui.fragments

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

// Listener for kill player result
class KillPlayerResultListener(
    private val fragment: NewPlayerFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The request key and bundle contents are ignored; any result kills the player.
        fragment.killPlayerFragment() // Kill the player fragment when result is received
    }
}
