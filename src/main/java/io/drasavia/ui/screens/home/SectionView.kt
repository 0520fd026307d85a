package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.model.BannerImageSection
import io.drasavia.ui.screens.home.model.GenreCardSection
import io.drasavia.ui.screens.home.model.ContentSection
import io.drasavia.ui.screens.home.model.LargeContentSection
import io.drasavia.ui.screens.home.model.BannerListSection
import io.drasavia.ui.screens.home.model.TabletBannerListSection

@Composable
fun SectionView(context: Context, section: SectionItem, index: Int) {
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    when (section.elementUiType) {
        "banner_image" -> BannerImageSection(section)
        "genre_basic" -> GenreCardSection(section)
        "content_basic" -> ContentSection(section)
        "content_big" -> LargeContentSection(section)
        "banner_list_group", "banner_list_content_big_group" -> {
            if (isTablet) TabletBannerListSection(section) else BannerListSection(section)
        }
    }
}
