package io.drasavia

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.onesignal.OneSignal
import io.drasavia.notification.FcmInstanceIDService
import io.drasavia.preferences.AppPreference
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import io.drasavia.stub.server.StubServer
import java.io.File

/**
 * The start, not a test (surefire does not pick it up by name): the backend stand-in comes up, the
 * manifest's launcher activity is launched under Robolectric with the manifest's Application, then each
 * activity that the app starts, in turn. Each screen's texts are printed and a PNG of it is saved
 * under target/start. Where a screen waits for the user, -Dtaps="A|B|..." taps those texts in turn, as
 * a finger would (\uFFFD stands for a button's inline icon); a step may also be "back", "type:N=text" (into the
 * n-th shown text field), "code:N=email" (the verification code mailed to that address, into the n-th field), "ime" (the keyboard's action key on the focused field), "id:name" (the view with that id), "link:text" (a link in a shown web page),
 * "touch:x,y" (a tap at that fraction of the screen's width and height) or "swipe:left" / "swipe:right" (a finger dragged across; "swipe:up" / "swipe:down" scroll a list), "last:text" (the last Compose control with that text or description), "wait:N" (N seconds pass, for a timer); as the hosts would: "alarm" (fire the next alarm set) or "alarm:Receiver" (that receiver's alarm), "work:Worker" (WorkManager runs it), "notification" (tap the newest notification), "fcm-token:T" (FCM hands the app a new token), "onesignal:Title=Text" (OneSignal receives a push with that title and text); "coming-soon:type/id" (a caller opens that title's coming-soon viewer). A web view's page is printed as its text, a new notification as its title and text. The activity below a new one is paused and stopped; one that closes is destroyed, hands its result to the one below, and that one resumes.
 * -Dfiles="login.dat:neoid=a,isguest=false|..." puts an older app's preference files in place first.
 * Run: mvn -B test -pl app -am -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /** What the walk met that a user could not do: a shown control that is 0 px, off the window or covered, and a step with nothing on screen to tap. */
    val faults = mutableListOf<String>()

    @Test
    fun start() {
        withStubServer {
            val server = this
            val app = RuntimeEnvironment.getApplication()
            val crashes = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> e.printStackTrace(); crashes?.uncaughtException(thread, e) }
            // -Dfiles="login.dat:neoid=a,isguest=false|...": an older app's preference files, in place before the start
            System.getProperty("files").orEmpty().split("|").filter { it.isNotBlank() }.forEach { file ->
                app.getSharedPreferences(file.substringBefore(':'), 0).edit().apply {
                    file.substringAfter(':').split(',').map { it.split('=') }.forEach { (k, v) -> v.toBooleanStrictOrNull()?.let { putBoolean(k, it) } ?: putString(k, v) }
                }.commit()
            }
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val taps = System.getProperty("taps").orEmpty().split("|").filter { it.isNotBlank() }.map { it.replace("\\uFFFD", "\uFFFD") }.toMutableList()
            // As Android does: the activity below a new one is paused and stopped; one that closes is destroyed, hands its result to the one below, and that one comes back.
            val activities = mutableListOf<ActivityController<Activity>>()
            val stopped = mutableSetOf<ActivityController<Activity>>()
            var screen = 0
            while ((intent != null || taps.isNotEmpty()) && screen < 60) {
                val before = activities.map { it.get() }
                if (intent != null) {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(intent.component!!.className) as Class<Activity>
                    activities.lastOrNull()?.takeIf { it !in stopped }?.let { it.pause().stop(); stopped += it }
                    activities += Robolectric.buildActivity(cls, intent).setup()
                } else {
                    val step = taps.removeAt(0)
                    val done = step(activities.last().get(), step, server)
                    if (!done) faults += "\"$step\" is not on screen"
                    println(">> \"$step\": " + if (done) "done" else "not on screen")
                }
                settleRecreating()
                // A theme change recreates an activity: its controller carries on with the new instance.
                val recreated = activities.take(before.size).filterIndexed { i, it -> it.get() !== before[i] }.map { it.get() }
                val finished = activities.filter { it.get().isFinishing || it.get().isDestroyed }
                activities.zipWithNext().forEach { (below, top) -> if (top in finished && below !in finished) returnResult(below.get(), top.get()) }
                if (finished.size == activities.size) show(activities.last().get(), ++screen)
                finished.forEach { runCatching { if (stopped.remove(it)) it.destroy() else it.pause().stop().destroy() } }
                activities.removeAll(finished)
                intent = shadowOf(app).nextStartedActivity
                // A link (a title's drasavia:// address) goes to the activity whose intent filter takes it, as Android resolves it.
                while (intent != null && (intent.component == null || recreated.any { it.componentName == intent!!.component })) intent =
                    (if (intent.component == null) app.packageManager.resolveActivity(intent, 0)?.let { Intent(intent).setClassName(it.activityInfo.packageName, it.activityInfo.name) } else null)
                        ?: shadowOf(app).nextStartedActivity
                activities.lastOrNull()?.takeIf { intent == null && stopped.remove(it) }?.let { it.restart().resume(); settle(30) }
                activities.lastOrNull()?.let { show(it.get(), ++screen) }
                if (activities.isEmpty() && intent == null) break
            }
        }
    }

    /**
     * Robolectric's recreate (a theme change recreates each activity) asks for window focus before
     * the new window has had its first frame, which here waits for the clock, and throws; the
     * activity is up by then and the frame comes with the next round.
     */
    private fun settleRecreating() {
        repeat(10) {
            try {
                settle(30)
                return
            } catch (e: NullPointerException) {
                if (e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e
            }
        }
    }

    private var notified = 0

    private fun show(activity: Activity, screen: Int) {
        val root = activity.window.decorView
        println("== screen $screen: ${activity.javaClass.name}")
        // Frames as time passes: a scroll runs to its end and reports it (a pager settles on its page) before the screen is read.
        if (root.width > 0 && root.height > 0) repeat(2) { drawWindow(root); settle(1) }
        val bitmap = if (root.width > 0 && root.height > 0) drawWindow(root) else null
        texts(root).distinct().forEach { println("   $it") }
        checkLayout(activity, root)
        notifications().drop(notified).forEach {
            println("   -- notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        notified = notifications().size
        windowsOver(activity).forEach { window ->
            val over = drawWindow(window)
            // A window over the screen is drawn into its picture as Android shows it: where its gravity puts it, over the dimmed screen.
            bitmap?.let { below ->
                val params = window.layoutParams as WindowManager.LayoutParams
                val y = when (params.gravity and Gravity.VERTICAL_GRAVITY_MASK) { Gravity.TOP -> 0; Gravity.BOTTOM -> below.height - over.height; else -> (below.height - over.height) / 2 }
                Canvas(below).apply {
                    if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                    drawBitmap(over, ((below.width - over.width) / 2).toFloat(), y.toFloat(), null)
                }
            }
            println("   -- over it:")
            texts(window).distinct().forEach { println("   $it") }
            checkLayout(activity, window)
        }
        if (bitmap != null) {
            val file = File("target/start/%02d-%s.png".format(screen, activity.javaClass.simpleName))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   [${file.path}]")
        }
    }

    /** Prints the window's view places (with -Dplaces) and each layout fault, which it keeps in [faults]. */
    private fun checkLayout(activity: Activity, window: View) {
        if (System.getProperty("places") != null) viewPlaces(window).forEach { println("   . $it") }
        layoutFaults(window).forEach { println("   !! $it"); faults += "${activity.javaClass.simpleName}: $it" }
    }

    private fun step(activity: Activity, step: String, server: StubServer): Boolean = when {
        // Back goes to the focusable window on top, as the key does: a dialog over the screen closes first.
        step == "back" -> { windowsOver(activity).lastOrNull { (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
            ?.let { pressBack(it) } ?: activity.onBackPressed(); true }
        step.startsWith("type:") -> typeInto(activity, step.substringAfter(':').substringBefore('=').toInt(), step.substringAfter('='))
        step == "ime" -> pressImeAction(activity)
        step.startsWith("last:") -> composeNodesOnScreen(activity, step.substringAfter(':')).lastOrNull()?.let { touch(activity, it) } ?: false
        step.startsWith("wait:") -> { waitSeconds(step.substringAfter(':').toLong()); true }
        step.startsWith("code:") -> typeInto(activity, step.substringAfter(':').substringBefore('=').toInt(), server.mailedCode(step.substringAfter('=')) ?: "")
        step.startsWith("swipe:") -> swipe(activity, step.substringAfter(':'))
        step.startsWith("touch:") -> touchAt(activity, step.substringAfter(':').substringBefore(',').toFloat(), step.substringAfter(',').toFloat())
        step.startsWith("link:") -> followLink(activity.window.decorView, step.substringAfter(':'))
        step == "alarm" || step.startsWith("alarm:") -> fireAlarm(step.substringAfter(':', "").ifEmpty { null })
        step.startsWith("work:") -> runWorker(step.substringAfter(':'))
        step.startsWith("coming-soon:") -> openComingSoon(activity, step.substringAfter(':'))
        step == "notification" -> tapNotification()
        step.startsWith("onesignal:") -> receiveOneSignalPush(step.substringAfter(':').substringBefore('='), step.substringAfter('=')).also {
            println("   OneSignal's notification service extension: ${ReflectionHelpers.getStaticField<Any?>(OneSignal::class.java, "remoteNotificationReceivedHandler")?.javaClass?.name}")
        }
        step.startsWith("fcm-token:") -> Robolectric.setupService(FcmInstanceIDService::class.java).onNewToken(step.substringAfter(':'))
            .let { println("   stored device token: ${AppPreference.deviceToken}"); true }
        step.startsWith("id:") -> (windowsOver(activity).reversed() + activity.window.decorView).firstNotNullOfOrNull {
            it.findViewById<View>(activity.resources.getIdentifier(step.substringAfter(':'), "id", activity.packageName))?.takeIf { view -> view.isShown }
        }?.performClick() ?: false
        else -> tap(activity, step)
    }

    /** Clicks the view that holds a TextView with this text in a dialog over the screen, or touches a Compose text, or clicks such a view on the screen. */
    private fun tap(activity: Activity, text: String): Boolean {
        windowsOver(activity).reversed().firstNotNullOfOrNull { shownTextView(it, text) }?.let { return clickHolder(it) }
        touchComposeOver(activity, text)?.let { return it }
        composeNodeOnScreen(activity, text)?.let { return touch(activity, it) }
        val view = (windowsOver(activity).reversed() + activity.window.decorView)
            .firstNotNullOfOrNull { shownTextView(it, text) } ?: return clickComposeText(activity, text)
        return clickHolder(view)
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = mutableListOf<String>()
        if (view is TextView && !view.text.isNullOrBlank()) out += (if (view is CompoundButton) if (view.isChecked) "[x] " else "[ ] " else "") + view.text
        if (view is WebView) webPage(view)?.let { page -> out += page.replace(Regex("<[^>]+>"), "\n").lines().map { it.trim() }.filter { it.isNotEmpty() } }
        if (view is RootForTest) out += texts(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (child in view.seenChildren()) out += texts(child)
        return out
    }

    private fun texts(node: SemanticsNode): List<String> {
        val out = mutableListOf<String>()
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        node.children.forEach { out += texts(it) }
        return out
    }
}
