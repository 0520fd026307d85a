package io.drasavia.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import io.drasavia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityMainBindingTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun viewBindingFindsTheNavigationByItsId() {
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(context))

        assertEquals(R.id.activity_main_navigation, binding.activityMainNavigation.id)
        assertEquals(R.id.activity_main_container, binding.activityMainContainer.id)
    }
}
