package io.drasavia

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun numberedResourcesKeepTheIdsTheCodeNames() {
        assertEquals(2131558476, R.layout.cell_search_history)
        assertEquals(2131363153, R.id.search_remove_btn)
        assertEquals(2131099833, R.color.text_primary_default)
        assertEquals(2132017167, R.style.MagazineTocSheetTheme)
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals("menu", resources.getResourceTypeName(2131689477))
        assertEquals("integer", resources.getResourceTypeName(2131427396))
        assertEquals("layout", resources.getResourceTypeName(2131558512))
    }

    @Test
    fun mainLayoutHasItsNavigation() {
        val root = LayoutInflater.from(context).inflate(R.layout.activity_main, null)
        val nav = root.findViewById<BottomNavigationView>(R.id.activity_main_navigation)!!
        assertEquals(5, nav.menu.size())
        assertNotNull(nav.menu.findItem(R.id.nav_inbox))
    }
}
