/*
 * Hosts the search screen in a ComposeView, taking an additional flag and a keyword from the
 * launching intent's extras. onCreate and onNewIntent both apply the intent before building a
 * fresh ComposeView, because MainContent copies the fields into remembered state only once.
 * LCS.SEARCH.lcs gets the keyword from onCreate when it is empty and from each later onResume when
 * it is not. A touch outside a focused EditText drops its focus and hides the keyboard.
 */
package io.drasavia.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.AppConstants
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.compose.theme.DrasaviaTheme

class SearchActivity : BaseActivity() {

    private var additionalType: Boolean = false
    /**
     * Declared as Any behind ObservableStringProperty, so every read here casts it to String.
     */
    private var currentKeyword: Any by ObservableStringProperty("")
    private var resumed: Boolean = false
    private var composeView: ComposeView? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Touching outside the focused text field clears focus and hides the keyboard.
        if (event.action == MotionEvent.ACTION_DOWN) {
            (currentFocus as? EditText)?.let { v ->
                val rect = Rect()
                (v as EditText).getGlobalVisibleRect(rect)
                // A tap inside the field's visible rect keeps focus; either way the event still
                // goes on to super.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun MainContent() {
        // remember keeps these first values, so later writes to the fields don't reach a view that
        // is already built.
        val additionalType = remember { mutableStateOf(this.additionalType) }
        val keyword = remember { mutableStateOf(currentKeyword as String) }
        DrasaviaTheme {
            SearchComposeScreen(
                additionalType.value,
                keyword.value,
                true
            )
        }
    }

    private fun applyIntent(intent: Intent?) {
        intent?.extras?.let { bundle ->
            additionalType = bundle.getBoolean(AppConstants.INTENT_ADDITIONAL, false)
            // A missing key yields an empty keyword rather than null.
            currentKeyword = bundle.getString(AppConstants.INTENT_KEYWORD, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        applyIntent(intent)
        composeView = ComposeView(this).apply {
            setContent { MainContent() }
        }
        if ((currentKeyword as String).isEmpty())
            LCS.SEARCH.lcs(screen = currentKeyword)
        setContentView(composeView)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyIntent(intent)
        // Detaches the old view before a new one replaces it as content.
        composeView?.let { old ->
            (old.parent as? ViewGroup)?.removeView(old)
        }
        composeView = ComposeView(this).apply {
            setContent { MainContent() }
        }
        setContentView(composeView)
    }

    override fun onResume() {
        super.onResume()
        // The first onResume comes right after onCreate and only sets the flag; returning later
        // with keyword "shoes" calls lcs, while an empty keyword does not.
        if (resumed) {
            if ((currentKeyword as String).isNotEmpty())
                LCS.SEARCH.lcs(screen = currentKeyword)
        }
        else {
            resumed = true
        }
    }

}
