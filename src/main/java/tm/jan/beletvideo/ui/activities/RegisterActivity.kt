/*
 * Hosts the login and registration navigation graph and, after a successful sign-in, sends the
 * user on to the screen that opened it. onCreate inflates the layout, pads it for the system bars,
 * finds the nav controller and copies the routing extras into fields. A back-press callback
 * observes the view model's sign-in flag and routes on destination. loadLoginIntent runs after the
 * nav controller is set, from both onCreate and onNewIntent, and opens the login fragment for a QR
 * code extra.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tm.jan.beletvideo.databinding.ActivityRegisterBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.viewModel.LoginViewModel
import tm.jan.beletvideo.util.EventQueue
import tm.jan.beletvideo.util.PlayingQueue

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {
    lateinit var binding: ActivityRegisterBinding
    private val sharedViewModel: LoginViewModel by viewModels()

    /**
     * These defaults hold only until onCreate, which overwrites each one with the extra's value or
     * null when the extra is absent.
     */
    private var destination: String? = "home"
    private var videoId: String? = ""
    private var eventId: String? = ""
    private var channelId: String? = ""
    private var contentId: String? = ""
    private var contentType: String? = ""
    /**
     * Removing the extra before navigating means a second call on the same intent does nothing, so
     * the login fragment is not pushed twice.
     */
    fun loadLoginIntent() {
        val qrCodeAdd = intent?.getStringExtra("qrCodeAdd")
        qrCodeAdd?.let {
            intent?.removeExtra("qrCodeAdd")
            navController.navigate(R.id.loginFragment,
                bundleOf(
                    "qrCodeAdd" to it
                )
            )
        }
    }
    /**
     * Assigned in onCreate before loadLoginIntent is first called, which needs it for navigate.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityRegisterBinding.bind(layoutInflater.inflate(R.layout.activity_register, null, false))
        setContentView(binding.root)
        // Edge-to-edge drawing puts content under the system bars, so the root is padded by their
        // insets; returning CONSUMED stops child views from padding a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insetsCompat ->
            val insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        navController =
            (supportFragmentManager.findFragmentById(R.id.fragment_register) as NavHostFragment).navController
        destination =
            intent.extras?.getString("fromFragment")
        videoId =
            intent.extras?.getString("videoId")
        eventId =
            intent.extras?.getString("eventId")
        channelId =
            intent.extras?.getString("channelId")
        contentId =
            intent.extras?.getString("contentId")
        contentType =
            intent.extras?.getString("content_type")
        onBackPressedDispatcher.addCallback {
            // The observer is attached only from the back-press callback, and any earlier one is
            // removed first, so repeated back presses leave a single observer.
            sharedViewModel.signInUpdate.removeObservers(this@RegisterActivity)
            sharedViewModel.signInUpdate.observe(this@RegisterActivity) {
                Timber.tag(TAG()).i("Login $it D: $destination")
                // Only an explicit true counts as signed in; false or null take the else branch.
                if (it == true) {
                    PreferenceHelper.setFetchSports(true)
                    // Each named case starts its screen and returns from the observer, so the
                    // fallback below runs only for other destinations, including null and "home".
                    when (destination) {
                        "videoPlayer" -> {
                            val vId = videoId
                            val intent: Intent =
                                Intent(
                                    this@RegisterActivity,
                                    MainActivity::class.java
                                )
                            // With CLEAR_TOP and SINGLE_TOP an existing MainActivity is brought
                            // forward with this intent instead of a new instance being stacked on
                            // it.
                            intent.flags =
                                FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("videoId", vId)
                            // The current stream is cleared so MainActivity opens the video from
                            // the passed id.
                            PlayingQueue.currentStream = null
                            startActivity(intent)
                            return@observe
                        }

                        "event_player" -> {
                            val eId = eventId
                            val intent: Intent =
                                Intent(
                                    this@RegisterActivity,
                                    MainActivity::class.java
                                )
                            intent.flags =
                                FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("eventId", eId)
                            EventQueue.currentEvent = null
                            startActivity(intent)
                            return@observe
                        }

                        "channels" -> {
                            val vId = channelId
                            val intent: Intent =
                                Intent(
                                    this@RegisterActivity,
                                    MainActivity::class.java
                                )
                            intent.flags =
                                FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("channelId", vId)
                            startActivity(intent)
                            return@observe
                        }

                        "profile" -> {
                            Intent(
                                this@RegisterActivity,
                                ProfileActivity::class.java
                            ).let {
                                it.putExtra("registered", true)
                                startActivity(it)
                                // Only the profile case finishes this activity and removes its
                                // task after starting the next screen.
                                finishAndRemoveTask()
                                return@observe
                            }
                        }

                        "contentDetail" -> {
                            val cId = contentId
                            val cType = contentType
                            val intent: Intent =
                                Intent(
                                    this@RegisterActivity,
                                    MainActivity::class.java
                                )
                            intent.flags =
                                FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("contentId", cId)
                            intent.putExtra("content_type", cType)
                            startActivity(intent)
                            return@observe
                        }
                    }
                    val fragment = destination
                    val intent: Intent =
                        Intent(this@RegisterActivity, MainActivity::class.java)
                    intent.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
                    // For example, with no destination and a current stream whose id is "abc",
                    // MainActivity gets videoId "abc"; otherwise it gets fragmentToOpen with the
                    // destination, or "home" when that is null.
                    if (fragment == null && PlayingQueue.currentStream?.id != null)
                        intent.putExtra(
                            "videoId",
                            PlayingQueue.currentStream?.id
                        )
                    else
                        intent.putExtra("fragmentToOpen", fragment ?: "home")
                    // Cleared after its id has been copied into the intent.
                    PlayingQueue.currentStream = null
                    startActivity(intent)
                } else {
                    // Backing out of the login fragment closes the task; from any other fragment
                    // it goes back one step in the graph.
                    if (navController.currentDestination?.id == R.id.loginFragment) {
                        finishAndRemoveTask()
                    } else {
                        Timber.tag(TAG()).i("Login pops back")
                        navController.popBackStack()
                    }
                }
            }
        }
        loadLoginIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes loadLoginIntent read the new extras; only the QR code extra is re-read,
        // and the routing fields keep their onCreate values.
        setIntent(intent)
        loadLoginIntent()
    }
}
