/*
 * Hosts the comment list screen. It reads the sort code, content and chapter ids, fragment type
 * and content type from the launching intent, then puts a CommentListFragment built from them into
 * write_frg.
 */
package io.drasavia.ui.comment

import android.os.Bundle
import io.drasavia.R
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comment.fragment.CommentListFragment

class CommentActivity : BaseActivity() {

    private var sortCode: String? = null
    private var contentId: Int = 0
    private var chapterId: Int = 0
    var fragmentType: String = "list"

    var contentType: String = "comic"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write)

        // With no extras at all, the fields keep their initial values: null sort code, ids 0,
        // "list" and "comic".
        intent.extras?.let {
            // Falls back to the current stored sort code only when the "code" key is absent.
            sortCode = it.getString("code", ContentPreference.currentSortCode)
            contentId = it.getInt("contentId")
            chapterId = it.getInt("chapterId")
            fragmentType = it.getString("fragmentType", "list")
            contentType = it.getString("contentType", "comic")
        }

        // The fragment is replaced on every onCreate, including after recreation, so a restored
        // fragment gives way to a new one.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.write_frg, CommentListFragment.newInstance(
                    CommentListFragment.getBundle(
                            sortCode,
                            fragmentType,
                            null,
                            null,
                            null,
                            contentType,
                            contentId,
                            chapterId
                    )
            ))
            commit()
        }
    }
}
