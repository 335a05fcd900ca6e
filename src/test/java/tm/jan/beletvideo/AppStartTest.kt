package tm.jan.beletvideo

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Before
    fun server() = Host.server()

    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    @Test
    fun withoutTokenTheLauncherOpensSignIn() {
        assertEquals(RegisterActivity::class.java, Host.follow(launch())?.javaClass)
    }

    @Test
    fun withTokenTheLauncherOpensMain() {
        Host.signIn()
        assertEquals(MainActivity::class.java, Host.follow(launch())?.javaClass)
    }
}
