/*
 * Walks through the app's startup in Robolectric. It starts ApiServer, points the app at it and
 * launches the launcher activity, then follows each activity that screen starts, up to four
 * screens. For each screen it lets pending work reach the main thread, prints the visible texts
 * and writes a PNG of the window. The server is stopped in finally, even when a screen throws.
 */
package com.ixvonia.astra

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.ApiServer
import java.io.File
import java.time.Duration

/**
 * The app's start: the host's part only. Runs the launcher activity in Robolectric with the stand-in server up,
 * follows each screen the app opens, prints the text its views show and saves a PNG of it under target/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = ApiServer.start()
        server.pointAppHere()
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen = 0
            // The loop ends when a screen starts nothing, which gives a null intent, or after four
            // screens, so screens that keep opening one another can't loop forever.
            while (intent != null && screen < 4) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
                settle(Duration.ofSeconds(4))
                show(++screen, activity)
                // nextStartedActivity takes the first intent this activity asked to start, or null
                // when it started none.
                intent = shadowOf(activity).nextStartedActivity
            }
        } finally {
            server.stop()
        }
    }

    /** Lets the app's timers and background replies reach the main thread. */
    private fun settle(time: Duration) {
        // Twenty rounds, each a real 25 ms sleep and one twentieth of the time on the looper
        // clock; for 4 s that is 200 ms per round, so io replies can post before the clock moves
        // on.
        repeat(20) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(20))
        }
    }

    private fun show(screen: Int, activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("== screen $screen: ${activity.javaClass.simpleName}")
        texts.forEach { println("   $it") }
        // A window that was never laid out has zero size, which Bitmap.createBitmap rejects, so
        // such a screen gets its text printed but no image.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen-$screen-${activity.javaClass.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   saved ${file.path}")
        }
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
