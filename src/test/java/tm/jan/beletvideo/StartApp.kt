package tm.jan.beletvideo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host

/**
 * The README's start command (`-Dtest=StartApp`): with the stub server running, starts the launcher activity that
 * the manifest names, as Android would, follows the activities it starts, then prints the visible texts of the
 * screen it reaches and writes a screenshot of it to target/start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Host.server()
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var screen: Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className) as Class<Activity>, launch
        ).setup().get()
        while (true) screen = Host.follow(screen, 5_000) ?: break
        Host.idleUntil(3_000) { false }
        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.name}")
        Host.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
