/*
 * Starts the app under Robolectric on a fixed phone-sized screen, feeding it a device id and
 * running any services it asks to start. It then drives the main looper until the visible text
 * stops changing, and prints the navigation destination and the texts. Texts are gathered from
 * both classic views and Compose semantics trees. Finally it draws the window into a bitmap and
 * saves it as a PNG.
 */
package com.ixnefen.sputnik

import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.ixnefen.simplecryptowallet.R
import com.ixnefen.sputnik.host.HostActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README), not a test: surefire runs it only when it is named. It starts the app
 * as the launcher does (WalletApplication, then HostActivity) under Robolectric, lets the screen
 * settle, prints the texts it shows and writes a PNG of it (-Dstart.png, default target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        // The host has no device id of its own; a device always has one.
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-start")
        // Android's part: the service that the app started (the push token's) runs.
        generateSequence { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedService }.forEach {
            // generateSequence stops at the first null, once no started service is left; each one
            // is created, then given one start command with no flags and start id 1.
            Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create().startCommand(0, 1)
        }
        // setup() takes the activity through create, start and resume, so the first screen is
        // already attached.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Settled: the texts have not changed for 3 s (at most 60 s).
        var texts = emptyList<String>()
        var since = System.currentTimeMillis()
        val end = since + 60_000
        // The loop ends after 3 s without a change in the texts, or after 60 s in all, whichever
        // comes first.
        while (System.currentTimeMillis() - since < 3_000 && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 100 ms ahead and runs the tasks due by then; the real
            // sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            val now = texts(root)
            // Any change, even a reordering, restarts the 3-second quiet period.
            if (now != texts) {
                texts = now
                since = System.currentTimeMillis()
            }
        }
        val navController =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The destination id is turned back into its resource name, for example "walletFragment".
        println("Screen: " + activity.resources.getResourceEntryName(navController.currentDestination!!.id))
        texts.forEach { println("  $it") }
        // The size comes from the laid-out decor view, so it follows the screen qualifiers on the
        // class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is made absolute so that the printed location can be used from any working
        // directory.
        val png = File(System.getProperty("start.png") ?: "target/start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $png")
    }

    /**
     * Collects texts depth-first in child order. Views that are not shown add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // a pending layout composes the lazy lists' rows
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { texts(view.semanticsOwner.unmergedRootSemanticsNode) }
        // Blank texts are dropped so that empty labels do not count as a change.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the unmerged tree, so each text is reported at its own node: first the node's plain
     * texts, then its editable text, then its children's texts in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)) +
            node.children.flatMap { texts(it) }
}
