/*
 * One click handler serves two screens, and classId picks the behaviour. With 0, obj is cast to
 * ProfileActivity and settings opens on the download section. With any other value, obj is cast to
 * NewPlayerFragment and the click acts as back. If obj does not match the class that classId
 * selects, the cast throws ClassCastException.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Intent
import android.view.View

import com.alderia.R

import tm.jan.beletvideo.extensions.toastFromMainThread

import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment

class ProfileClickListener(private val obj: Any,private val classId: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when(classId){
            0 -> {
                val activity = (obj as ProfileActivity)
                val it = Intent(activity,SettingsActivity::class.java)
                it.putExtra("fragment","download")
                activity.startActivity(it)
            }
            else -> {
                val autoFullscreen = PlayerHelper.getAutoFullscreenEnabled()
                val f = obj as NewPlayerFragment
                // With auto-fullscreen on and the player in fullscreen, back is blocked and a
                // toast explains why. Otherwise back is dispatched only while the fragment is
                // attached to an activity.
                if (autoFullscreen && f.playerViewModel.isFullscreen.value == true) {
                    f.requireContext().toastFromMainThread(R.string.auto_rotation)
                } else if (f.activity != null) {
                    (f.mainActivity).onBackPressedDispatcher.onBackPressed()
                }
            }
        }

    }
}
