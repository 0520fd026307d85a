package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.model.MainHomeModelLambda1
import io.drasavia.ui.screens.home.model.MainHomeModelLambda2
import io.drasavia.ui.screens.home.model.MainHomeModelLambda3
import io.drasavia.ui.screens.home.model.MainHomeModelLambda4
import io.drasavia.ui.screens.home.model.MainHomeModelLambda5
import io.drasavia.ui.screens.home.model.MainHomeModelLambda6

@Composable
fun SectionView(context: Context, section: SectionItem, index: Int) {
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    when (section.elementUiType) {
        "banner_image" -> MainHomeModelLambda1(section)
        "genre_basic" -> MainHomeModelLambda2(section)
        "content_basic" -> MainHomeModelLambda3(section)
        "content_big" -> MainHomeModelLambda4(section)
        "banner_list_group", "banner_list_content_big_group" -> {
            if (isTablet) MainHomeModelLambda6(section) else MainHomeModelLambda5(section)
        }
    }
}
