package io.drasavia.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import io.drasavia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CellSearchHistoryBindingTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun boundKeywordShowsInTheHeaderAfterExecutePendingBindings() {
        val root = LayoutInflater.from(context).inflate(R.layout.cell_search_history, null)
        val binding: CellSearchHistoryBinding = CellSearchHistoryBindingImpl(null, root)

        binding.data = "one piece"
        binding.executePendingBindings()

        assertSame(root, binding.root)
        assertEquals("one piece", binding.data)
        assertEquals("one piece", binding.searchHeaderText.text.toString())
    }
}
