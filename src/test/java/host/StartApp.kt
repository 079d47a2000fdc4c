package host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvonix.weq.riiwe.ui.ll.LlActivity
import com.ixvonix.weq.riiwe.ui.mm.MmActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as a user runs it, with Robolectric as the Android host (README: "Start the app"):
 * the real ACtrlApp from the manifest, then the launcher screen, the loading screen, and the main
 * screen; each screen that shows is printed, and the last one is also written as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(File(System.getProperty("settings", "settings/run.properties")))
    }

    @Test
    fun start() {
        AppHost.fetchReferrer()
        var shown: Activity? = AppHost.launch(LlActivity::class.java)
        print(shown!!)
        var mainSince = 0L
        val seconds = System.getProperty("seconds", "40").toLong()
        AppHost.runUntil(seconds * 1000) {
            val top = AppHost.top
            if (top != null && top !== shown) {
                AppHost.run(1000)
                shown = AppHost.top
                shown?.let { print(it) }
            }
            if (shown is MmActivity && mainSince == 0L) mainSince = System.currentTimeMillis()
            // Without -Dseconds, the run ends 3 s after the main screen first shows.
            System.getProperty("seconds") == null && mainSince > 0 && System.currentTimeMillis() - mainSince > 3000
        }
        AppHost.top?.let { if (it !== shown) print(it); png(it) }
        println("== reports received by the local report server: " + AppHost.reports.reports.map { it.path })
    }

    private fun print(activity: Activity) {
        println("== screen: " + activity.javaClass.name)
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
            val image = (view as? ImageView)?.drawable?.let { "image" }
            if (id != null || text != null) {
                println("   ".repeat(depth) + (id ?: view.javaClass.simpleName) + (text?.let { " \"$it\"" } ?: "") + (image?.let { " [$it]" } ?: ""))
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
    }

    private fun png(activity: Activity) {
        val root = activity.window.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== picture: target/screen.png")
    }
}
