package tm.jan.beletvideo

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tm.jan.beletvideo.stubs.StubServer
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun withoutTokenTheLauncherOpensSignIn() {
        StubServer.start()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(welcome).nextStartedActivity
                Thread.sleep(50)
            }
        }
        assertEquals(RegisterActivity::class.java.name, next?.component?.className)
    }
}
