package io.drasavia.ui.comment

import android.content.Intent
import androidx.core.os.bundleOf
import io.drasavia.clickHolder
import io.drasavia.composeNodeOnScreen
import io.drasavia.launch
import io.drasavia.settle
import io.drasavia.shownTextView
import io.drasavia.touch
import io.drasavia.typeInto
import io.drasavia.withStubServer
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.account.myaccount.AccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A chapter's comment list shows the server's comments, most liked first, and a member's new comment joins it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentListFragmentTest {

    @Test
    fun aChapterListsItsCommentsAndAMemberWritesOne() {
        withStubServer {
            val app = RuntimeEnvironment.getApplication()
            val signIn = launch(Intent(app, AccountActivity::class.java).putExtra(AccountActivity.FRAGMENT_INTENT_KEY, "SIGNIN").putExtra(AccountActivity.IS_SHOW_SIGNUP, false))
            typeInto(signIn, 0, "reader@example.test")
            typeInto(signIn, 1, "reading-1")
            settle()
            touch(signIn, composeNodeOnScreen(signIn, "\uFFFD Sign in")!!)
            settle()
            assertFalse(UserPreference.isGuest())

            val comments = launch(Intent(app, CommentActivity::class.java).putExtras(
                bundleOf("contentType" to "comic", "contentId" to 102, "chapterId" to 1021, "fragmentType" to "list")))
            val root = comments.window.decorView
            assertNotNull(composeNodeOnScreen(comments, "Before you post, read the comment rules"))
            assertNotNull(shownTextView(root, "Most liked"))
            // Most liked first: two likes, one, none.
            val tops = listOf("Who else thinks the knight is lying?", "The crown glowing on the last page!", "Waiting for Thursday already.")
                .map { text -> IntArray(2).also { shownTextView(root, text)!!.getLocationInWindow(it) }[1] }
            assertEquals(tops.sorted(), tops)

            typeInto(comments, 0, "Loved this chapter")
            settle()
            clickHolder(shownTextView(root, "Post")!!)
            settle()
            assertNotNull(shownTextView(root, "Loved this chapter"))
            assertNotNull(shownTextView(root, "reader"))
        }
    }
}
