package tm.jan.beletvideo

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alderia.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.ui.activities.AboutActivity

@RunWith(AppTestRunner::class)
class ResourcesTest {
    /**
     * An activity of the app under its theme from the manifest; its inflater also builds the layouts' fragments
     * (Hilt fragments need an @AndroidEntryPoint activity).
     */
    private val activity by lazy { Robolectric.buildActivity(AboutActivity::class.java).create().get() }

    /**
     * Every layout of src/main/res/layout inflates; one with a binding class in `databinding` is inflated through
     * it, so a view missing, of another type or under another id than its bind() looks up fails here.
     */
    @Test
    fun everyLayoutInflatesAndBinds() {
        val inflater = LayoutInflater.from(activity)
        val layouts = File("../src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failures = layouts.mapNotNull { name ->
            try {
                val parent = FrameLayout(activity)
                val binding = try {
                    Class.forName("tm.jan.beletvideo.databinding." +
                        name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding")
                } catch (_: ClassNotFoundException) {
                    null
                }
                val root = if (binding == null) {
                    inflater.inflate(R.layout::class.java.getField(name).getInt(null), parent, true)
                    parent.getChildAt(0)
                } else {
                    val inflate = binding.methods.filter { it.name == "inflate" }.maxBy { it.parameterCount }
                    val args = arrayOf(inflater, parent, false).copyOf(inflate.parameterCount)
                    (inflate.invoke(null, *args) as ViewBinding).root
                }
                if (root == null) "$name: no root" else null
            } catch (e: Throwable) {
                val causes = generateSequence(e) { it.cause }.filter { it !is InvocationTargetException }.toList()
                "$name: ${causes.first()}" + if (causes.size > 1) " <- ${causes.last()}" else ""
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * The custom views read their attributes through tm/jan/beletvideo/R$styleable.java (ids of type 0x04, which
     * the build gives the app's attrs after aapt): a size set in a layout reaches the view.
     */
    @Test
    fun customViewAttrsSetInALayoutReachTheView() {
        val root = LayoutInflater.from(activity).inflate(R.layout.preference_storage, FrameLayout(activity), false)
        val used = root.findViewById<TextView>(R.id.storage_used)
        val twelveDp = (12 * activity.resources.displayMetrics.density).toInt()
        assertEquals(twelveDp, used.compoundDrawablesRelative[0]?.bounds?.width())
    }
}
