package tm.jan.beletvideo.testing

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import com.alderia.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.data.repository.LoginRepositoryImpl
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.stubs.StubServer
import tm.jan.beletvideo.ui.activities.MainActivity

/** What the host does around the app in tests: the stub server, the main looper, the activities a screen starts. */
object Host {
    const val PHONE = "99361000001"

    /**
     * The stub server, running and back at its data file; the device is online (Wi-Fi with internet) and in touch
     * mode, as a phone in a user's hand.
     */
    fun server() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        StubServer.start()
        StubServer.reset()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main looper while background work (network, database) goes on, until [condition] holds. */
    fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Like [idleUntil], with the main looper's clock moving 50 ms a step (frames, delayed posts, the player's clock),
     * as a device's does.
     */
    fun runClockUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) = idleUntil(timeoutMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Creates the activity of this app that [from] started, with its intent, as Android would; null if it started
     * none. Intents for other apps' screens (no component) are passed over.
     */
    fun follow(from: Activity, timeoutMs: Long = 15_000): Activity? {
        var intent: android.content.Intent? = null
        idleUntil(timeoutMs) {
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }?.also { intent = it } != null
        }
        val started = intent ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** Destroys [activity] and creates it again from its saved state, as Android does for a new configuration. */
    fun <A : Activity> recreate(activity: A): A {
        @Suppress("UNCHECKED_CAST")
        val controller = ShadowActivity::class.java.getDeclaredField("controller")
            .apply { isAccessible = true }.get(shadowOf(activity)) as ActivityController<A>
        return controller.recreate().get()
    }

    /** The texts of the visible text views under [root], in layout order. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Signs [phone] in through the app's own repository and stores the token the way the code screen does
     * (the stand-in hands out the code it sent).
     */
    fun signIn(phone: String = PHONE) = runBlocking {
        val repository = LoginRepositoryImpl(RetrofitInstance.authService)
        val session = repository.signIn(Phone(phone.toLong(), "sms"))
        val response = repository.checkCode(session.token!!, StubServer.otp(phone)!!)
        PreferenceHelper.setToken("Bearer ${response.body()!!.accessToken}")
        PreferenceHelper.setPhoneNumber(phone)
    }
}

/** The screen that the main navigation host shows. */
fun MainActivity.screen(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.fragment)?.childFragmentManager?.fragments?.firstOrNull()

/** Waits until the main navigation host shows an [F] with its view, and gives it. */
inline fun <reified F : Fragment> MainActivity.reach(): F {
    assertTrue("no ${F::class.simpleName} but ${screen()}", Host.idleUntil { (screen() as? F)?.view != null })
    return screen() as F
}
