package io.drasavia

import io.drasavia.preferences.AppPreference
import io.drasavia.stub.server.StubServer
import io.drasavia.utils.openViewer
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.UUID

/** Lets the main looper run as time passes: network answers come in, posted work and frames run. */
/** Runs the block with the backend stand-in up and the app pointed at it. Frames come as the clock moves, as on a device, so an endless spinner does not hold the looper. */
internal fun withStubServer(block: StubServer.() -> Unit) {
    ShadowChoreographer.setPaused(true)
    // The app's process bears its package's name, as on Android; WorkManager runs work only there.
    RuntimeEnvironment.getApplication().run { applicationInfo.processName = packageName; ShadowApplication.setProcessName(packageName) }
    val server = StubServer.start(0)
    try {
        AppPreference.serverDomain = server.baseUrl()
        server.block()
    } finally {
        server.stop()
    }
}

internal fun settle(rounds: Int = 20) {
    repeat(rounds) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}

/** Lets this many seconds pass, on the clock and for timers on other threads alike. */
internal fun waitSeconds(seconds: Long) {
    repeat((seconds * 4).toInt()) {
        Thread.sleep(250)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }
}

/** Starts the activity the intent names, through its whole start-up, and lets it settle. */
internal fun launch(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
}

/** The activity saved, stopped and destroyed, then made again from its saved state, as the system does after a rotation; lets it settle. */
internal fun <T : Activity> recreateFromState(controller: ActivityController<T>): T {
    val state = Bundle().also { controller.saveInstanceState(it).pause().stop().destroy() }
    return Robolectric.buildActivity(controller.get().javaClass, controller.intent).setup(state).get().also { settle() }
}

/** Lays the window out and draws it, as a frame would; Compose places its nodes then. */
internal fun drawWindow(root: View): Bitmap {
    root.requestLayout()
    root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
    root.layout(root.left, root.top, root.right, root.bottom)
    return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
}

/** The laid-out Compose node that shows this text, if any, after a frame. */
internal fun composeNodeOnScreen(activity: Activity, text: String): SemanticsNode? = composeNodeIn(activity.window.decorView, text)

private fun composeNodeIn(root: View, text: String): SemanticsNode? {
    drawWindow(root)
    return composeRoots(root).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
}

/** Every laid-out Compose node that shows this text, in drawing order (icon buttons may share one description). */
internal fun composeNodesOnScreen(activity: Activity, text: String): List<SemanticsNode> = composeNodesIn(activity.window.decorView, text)

private fun composeNodesIn(root: View, text: String): List<SemanticsNode> {
    drawWindow(root)
    fun all(node: SemanticsNode): List<SemanticsNode> = listOfNotNull(find(node, text)?.takeIf { it == node }) + node.children.flatMap { all(it) }
    return composeRoots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** Touches the centre of the node, as a finger would (buttons hold their text as a child). */
internal fun touch(activity: Activity, node: SemanticsNode): Boolean = touchIn(activity.window.decorView, node)

/** Touches a Compose text in a window over the screen (a Compose dialog is a window of its own), the clickable one where a title and a button show the same text; null when none shows it. */
internal fun touchComposeOver(activity: Activity, text: String): Boolean? =
    windowsOver(activity).reversed().firstNotNullOfOrNull { window ->
        composeNodesIn(window, text).let { nodes -> nodes.firstOrNull { node -> generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsActions.OnClick) != null } } ?: nodes.firstOrNull() }
            ?.let { touchIn(window, it) }
    }

private fun touchIn(root: View, node: SemanticsNode): Boolean = node.boundsInWindow.center.let { tap(root, it.x, it.y) }

/** A finger put down and lifted at this point of the window. */
private fun tap(root: View, x: Float, y: Float): Boolean {
    val now = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    return root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** Taps the screen at this fraction of its width and height, as a finger would, and waits out the double-tap time. */
internal fun touchAt(activity: Activity, x: Float, y: Float): Boolean {
    val root = activity.window.decorView
    tap(root, root.width * x, root.height * y)
    settle(3)
    return true
}

/** Drags a finger across the middle of the screen, "left" (right to left) or "right", as a page is turned; "up" (bottom to top) or "down", as a list is scrolled. */
internal fun swipe(activity: Activity, direction: String): Boolean {
    val root = activity.window.decorView
    val (from, to) = if (direction == "left" || direction == "up") 0.8f to 0.2f else 0.2f to 0.8f
    val across = direction == "left" || direction == "right"
    val at = { f: Float -> if (across) root.width * f to root.height / 2f else root.width / 2f to root.height * f }
    val start = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(at(from).let { (x, y) -> MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0) })
    for (step in 1..10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        root.dispatchTouchEvent(at(from + (to - from) * step / 10).let { (x, y) -> MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0) })
    }
    root.dispatchTouchEvent(at(to).let { (x, y) -> MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0) })
    settle(3)
    return true
}

/** Hands a closed activity's result to the one that started it, as the system does when it comes back. */
internal fun returnResult(below: Activity, closed: Activity) {
    val shadow = shadowOf(closed)
    runCatching { shadowOf(below).receiveResult(closed.intent, shadow.resultCode, shadow.resultIntent) }
}

/** The shown TextView with this text, if any. */
internal fun shownTextView(view: View, text: String): View? {
    if (view is TextView && view.isShown && view.text.toString() == text) return view
    return if (view is ViewGroup) view.seenChildren().firstNotNullOfOrNull { shownTextView(it, text) } else null
}

/** The children a user sees: a screen (a fragment's view) that fills its parent hides the siblings under it. */
internal fun ViewGroup.seenChildren(): List<View> {
    val children = (0 until childCount).map { getChildAt(it) }
    val top = children.indexOfLast { it.isShown && it.getTag(androidx.fragment.R.id.fragment_container_view_tag) != null && it.left <= 0 && it.top <= 0 && it.width >= width && it.height >= height && width > 0 }
    return children.drop(maxOf(top, 0))
}

/** Clicks the nearest clickable view that holds this one, or its row in a list, as a tap on its text does (a disabled one ignores it). */
internal fun clickHolder(shown: View): Boolean {
    var view = shown
    while (!view.isClickable && view.parent is View) {
        // A list's row (a spinner's choice) is picked by its list, as a tap on it does; a spinner's shown choice opens the spinner.
        (view.parent as? AdapterView<*>)?.takeIf { it !is AbsSpinner }?.let { list -> val at = list.getPositionForView(view); return list.performItemClick(view, at, list.getItemIdAtPosition(at)) }
        view = view.parent as View
    }
    return view.isEnabled && (view.performClick() || view is CompoundButton)
}

/** Types into the n-th shown text field (a dialog's first, then the screen's EditTexts, then its Compose fields), as the keyboard would. */
internal fun typeInto(activity: Activity, n: Int, text: String): Boolean {
    val root = (windowsOver(activity).reversed() + activity.window.decorView).first { editTexts(it).isNotEmpty() || composeRoots(it).isNotEmpty() }
    drawWindow(root)
    val views = editTexts(root)
    if (n < views.size) return views[n].run { requestFocus(); setText(text); setSelection(text.length); true }
    val fields = composeRoots(root).flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) }
    val field = fields.getOrNull(n - views.size) ?: return false
    field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
    return field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Presses the keyboard's action key (search, done, next) on the focused field. */
internal fun pressImeAction(activity: Activity): Boolean {
    val focused = (windowsOver(activity).reversed() + activity.window.decorView).firstNotNullOfOrNull { it.findFocus() }
    if (focused is EditText) return focused.onEditorAction(focused.imeOptions and EditorInfo.IME_MASK_ACTION).let { true }
    val root = activity.window.decorView
    drawWindow(root)
    val field = composeRoots(root).flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: return false
    return field.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke() ?: false
}

private fun editTexts(view: View): List<EditText> =
    if (view is EditText && view.isShown) listOf(view)
    else if (view is ViewGroup) view.seenChildren().flatMap { editTexts(it) } else emptyList()

/** The shown windows opened over this activity's own: its dialogs and sheets, bottom first (the windows of activities opened later are not its own). */
internal fun windowsOver(activity: Activity): List<View> {
    val views = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
    return views.drop(views.indexOf(activity.window.decorView) + 1).filter { it.isShown && it.width > 0 && (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
}

/** The back key pressed and released on a window (a dialog takes it and closes). */
internal fun pressBack(window: View) =
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

/** Whether a shown window, dialogs and sheets included, shows this text. */
internal fun shownInAnyWindow(text: String): Boolean =
    ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown && it.width > 0 }.any { root ->
        drawWindow(root)
        shownTextView(root, text) != null || composeRoots(root).any { find(it.semanticsOwner.unmergedRootSemanticsNode, text) != null }
    }

private fun composeRoots(view: View): List<RootForTest> =
    (if (view is RootForTest) listOf(view) else emptyList()) +
        (if (view is ViewGroup) view.seenChildren().flatMap { composeRoots(it) } else emptyList())

private fun fields(node: SemanticsNode): List<SemanticsNode> =
    (if (node.config.getOrNull(SemanticsActions.SetText) != null) listOf(node) else emptyList()) + node.children.flatMap { fields(it) }

private fun find(node: SemanticsNode, text: String, onScreen: Boolean = true): SemanticsNode? {
    val own = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
    if (own == text && (!onScreen || node.boundsInWindow.width > 0)) return node
    return node.children.firstNotNullOfOrNull { find(it, text, onScreen) }
}

/** Clicks the row that holds this Compose text through its semantics, as an accessibility service would: a row below the fold has no bounds to touch. */
internal fun clickComposeText(activity: Activity, text: String): Boolean {
    val root = activity.window.decorView
    drawWindow(root)
    var node = composeRoots(root).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text, false) } ?: return false
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: return false
    return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
}

/** The page a web view was given, as it would load it (HTML handed to it, or a page of this machine's stand-in); the host then reports it loaded. */
internal fun webPage(view: WebView): String? {
    val shadow = shadowOf(view)
    val html = shadow.lastLoadDataWithBaseURL?.data
        ?: shadow.lastLoadedUrl?.takeIf { it.startsWith("http://127.0.0.1") }?.let { java.net.URL(it).readText() } ?: return null
    shadow.webChromeClient?.onProgressChanged(view, 100)
    return html
}

/** Follows the link with this text in a shown web page, as a tap on it would: the page's client decides where it goes. */
internal fun followLink(root: View, text: String): Boolean {
    if (root is WebView && root.isShown) {
        val href = webPage(root)?.let { Regex("<a href=\"([^\"]+)\">${Regex.escape(text)}</a>").find(it) }?.groupValues?.get(1) ?: return false
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(href)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return shadowOf(root).webViewClient.shouldOverrideUrlLoading(root, request).let { true }
    }
    return root is ViewGroup && (0 until root.childCount).any { followLink(root.getChildAt(it), text) }
}

/** Fires the next alarm the app set, or with a receiver's class name delivers that receiver's alarm broadcast, as AlarmManager would. */
internal fun fireAlarm(receiver: String?): Boolean {
    val app = RuntimeEnvironment.getApplication()
    if (receiver != null) app.sendBroadcast(Intent(app, Class.forName(receiver)))
    else shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm?.operation?.send() ?: return false
    shadowOf(Looper.getMainLooper()).idle()
    return true
}

/** Hands the worker to WorkManager, as a schedule would, and waits until WorkManager has run it. */
internal fun runWorker(name: String, input: Data = Data.EMPTY): Boolean {
    val app = RuntimeEnvironment.getApplication()
    if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
    @Suppress("UNCHECKED_CAST")
    val request = OneTimeWorkRequest.Builder(Class.forName(name) as Class<out ListenableWorker>).setInputData(input).build()
    WorkManager.getInstance(app).enqueue(request)
    repeat(100) {
        if (WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished == true) return true
        settle(1)
    }
    return false
}

/** Hands OneSignal a received push as its FCM receiver does: the SDK's own loader takes the notification service extension from the manifest (the first step of its init), then OneSignal's notification worker runs with the payload. */
internal fun receiveOneSignalPush(title: String, text: String): Boolean {
    ReflectionHelpers.callStaticMethod<Any>(Class.forName("com.onesignal.OSNotificationController"), "setupNotificationServiceExtension",
        ReflectionHelpers.ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
    val custom = JSONObject().put("i", UUID.randomUUID().toString()).put("a", JSONObject().put("type", "notice").put("pushno", 7))
    val payload = JSONObject().put("title", title).put("alert", text).put("custom", custom.toString())
    return runWorker("com.onesignal.OSNotificationWorkManager\$NotificationWorker", workDataOf("android_notif_id" to 7,
        "json_payload" to payload.toString(), "timestamp" to System.currentTimeMillis() / 1000, "is_restoring" to false))
}

/** Opens the coming-soon viewer of a title ("comic/104") through openViewer, as a caller of it would. */
internal fun openComingSoon(activity: Activity, title: String): Boolean =
    activity.openViewer(true, title.substringBefore('/'), title.substringAfter('/').toInt(), 0, isComingSoon = true).let { true }

/** The notifications the app has posted, newest last (Robolectric keeps them in no order; each one's `when` is its posting time). */
internal fun notifications(): List<Notification> =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.sortedBy { it.`when` }

/** Taps the newest notification: its content intent is sent, as the system's shade would. */
internal fun tapNotification(): Boolean = notifications().lastOrNull()?.contentIntent?.send()?.let { true } ?: false
