package io.drasavia

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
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
import java.io.File

/**
 * The start, not a test (surefire does not pick it up by name): the backend stand-in comes up, the
 * manifest's launcher activity is launched under Robolectric with the manifest's Application, then each
 * activity that the app starts, in turn. Each screen's texts are printed and a PNG of it is saved
 * under target/start. Where a screen waits for the user, -Dtaps="A|B|..." taps those texts in turn, as
 * a finger would (\uFFFD stands for a button's inline icon); a step may also be "back", "type:N=text" (into the
 * n-th shown text field), "ime" (the keyboard's action key on the focused field), "id:name" (the view with that id), "link:text" (a link in a shown web page),
 * "touch:x,y" (a tap at that fraction of the screen's width and height) or "swipe:left" / "swipe:right" (a finger dragged across; "swipe:up" / "swipe:down" scroll a list), "last:text" (the last Compose control with that text or description), "wait:N" (N seconds pass, for a timer); as the hosts would: "alarm" (fire the next alarm set) or "alarm:Receiver" (that receiver's alarm), "work:Worker" (WorkManager runs it), "notification" (tap the newest notification), "fcm-token:T" (FCM hands the app a new token), "onesignal:Title=Text" (OneSignal receives a push with that title and text); "coming-soon:type/id" (a caller opens that title's coming-soon viewer). A web view's page is printed as its text, a new notification as its title and text. An activity that closes is paused, stopped and destroyed, and hands its result to the one below.
 * Run: mvn -B test -pl app -am -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            val crashes = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> e.printStackTrace(); crashes?.uncaughtException(thread, e) }
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val taps = System.getProperty("taps").orEmpty().split("|").filter { it.isNotBlank() }.map { it.replace("\\uFFFD", "\uFFFD") }.toMutableList()
            val activities = mutableListOf<Activity>()
            val controllers = mutableMapOf<Activity, ActivityController<Activity>>()
            var screen = 0
            while ((intent != null || taps.isNotEmpty()) && screen < 60) {
                if (intent != null) {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(intent.component!!.className) as Class<Activity>
                    val controller = Robolectric.buildActivity(cls, intent).setup()
                    activities += controller.get()
                    controllers[controller.get()] = controller
                } else {
                    val step = taps.removeAt(0)
                    println(">> \"$step\": " + if (step(activities.last(), step)) "done" else "not on screen")
                }
                settleRecreating()
                // A theme change recreates an activity: its controller carries on with a new instance.
                val recreated = mutableListOf<Activity>()
                activities.replaceAll { old -> controllers[old]?.get()?.takeIf { it !== old }?.also { controllers[it] = controllers.remove(old)!!; recreated += it } ?: old }
                val live = activities.filterNot { it.isFinishing || it.isDestroyed }
                activities.zipWithNext().forEach { (below, top) -> if (top !in live && below in live) returnResult(below, top) }
                val shown = live.lastOrNull() ?: activities.last()
                activities.filterNot { it in live || it === shown }.forEach { closed -> controllers.remove(closed)?.let { runCatching { it.pause().stop().destroy() } } }
                show(shown, ++screen)
                activities.retainAll(live)
                intent = shadowOf(app).nextStartedActivity
                // A link (a title's drasavia:// address) goes to the activity whose intent filter takes it, as Android resolves it.
                while (intent != null && (intent.component == null || recreated.any { it.componentName == intent!!.component })) intent =
                    (if (intent.component == null) app.packageManager.resolveActivity(intent, 0)?.let { Intent(intent).setClassName(it.activityInfo.packageName, it.activityInfo.name) } else null)
                        ?: shadowOf(app).nextStartedActivity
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
        notifications().drop(notified).forEach {
            println("   -- notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        notified = notifications().size
        windowsOver(activity).forEach { window ->
            drawWindow(window)
            println("   -- over it:")
            texts(window).distinct().forEach { println("   $it") }
        }
        if (bitmap != null) {
            val file = File("target/start/%02d-%s.png".format(screen, activity.javaClass.simpleName))
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   [${file.path}]")
        }
    }

    private fun step(activity: Activity, step: String): Boolean = when {
        step == "back" -> { activity.onBackPressed(); true }
        step.startsWith("type:") -> typeInto(activity, step.substringAfter(':').substringBefore('=').toInt(), step.substringAfter('='))
        step == "ime" -> pressImeAction(activity)
        step.startsWith("last:") -> composeNodesOnScreen(activity, step.substringAfter(':')).lastOrNull()?.let { touch(activity, it) } ?: false
        step.startsWith("wait:") -> { waitSeconds(step.substringAfter(':').toLong()); true }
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
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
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
