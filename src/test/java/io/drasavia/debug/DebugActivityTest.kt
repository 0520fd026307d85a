package io.drasavia.debug

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import io.drasavia.composeNodeOnScreen
import io.drasavia.launch
import io.drasavia.recreateFromState
import io.drasavia.settle
import io.drasavia.shownInAnyWindow
import io.drasavia.touch
import io.drasavia.touchComposeOver
import io.drasavia.withStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The debug screen's top bar shows its title and its back and store buttons; back closes the screen. Its result dialogs outlive a rotation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugActivityTest {

    @Test
    fun topBarShowsItsTitleAndButtons() = withStubServer {
        val activity = launch(Intent(RuntimeEnvironment.getApplication(), DebugActivity::class.java))
        val title = composeNodeOnScreen(activity, "Debug")!!
        var root: SemanticsNode = title
        while (root.parent != null) root = root.parent!!
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val bar = title.boundsInWindow
        val buttons = all(root).filter {
            it.config.contains(SemanticsActions.OnClick) && it.boundsInWindow.left >= bar.right &&
                it.boundsInWindow.top < bar.bottom && it.boundsInWindow.bottom > bar.top
        }
        assertEquals(2, buttons.size)
        touch(activity, buttons.first())
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHashedIdResultDialogComesBackAfterARotation() = withStubServer {
        val controller = Robolectric.buildActivity(DebugActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DebugActivity::class.java)).setup()
        settle()
        touch(controller.get(), composeNodeOnScreen(controller.get(), "Set GDPR Hashed ID")!!)
        settle()
        assertEquals(true, touchComposeOver(controller.get(), "OK"))
        settle()
        val shown = listOf("設定が完了しました", "通知権限等を確認ください").filter { shownInAnyWindow(it) }
        assertEquals(1, shown.size)
        recreateFromState(controller)
        assertTrue(shownInAnyWindow(shown.single()))
    }
}
