/*
 * Supplies shared pieces for home card sections. CardLazyRow is a horizontally scrolling row that
 * hands each element and its index to a caller's item slot. The two CardTitle overloads draw the
 * same bold, single-line title row, either from a SectionItem or from separate values. When a URL
 * scheme is present, the row shows an arrow and opens that scheme on tap. When the scheme is null,
 * the row shows no arrow and a tap does nothing.
 */
package io.drasavia.ui.screens.home.items

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity

import io.drasavia.R
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.noRippleClickable
import io.drasavia.ui.compose.theme.DrasaviaTypography2

import java.util.ArrayList

/**
 * The 8dp horizontal content padding insets the first and last cards while still letting items
 * scroll under the edges.
 */
@Composable
fun <T> CardLazyRow(elements: List<T>, content: @Composable LazyItemScope.(Int, T) -> Unit) =
	LazyRow(
			modifier = Modifier.fillMaxWidth().padding(0.dp),
			contentPadding = PaddingValues(horizontal = 8.dp)) {
		itemsIndexed(elements) { index, element ->
			content(index, element)
		}
	}

@Composable
fun CardTitle(sectionItem: SectionItem, modifier: Modifier = Modifier.padding(top = 14.dp, end = 16.dp, bottom = 16.dp)) {
	val context = LocalContext.current

	// A tap without ripple launches an ACTION_VIEW intent for the scheme. If no app can handle it,
	// ActivityNotFoundException is caught and the tap has no effect.
	Row(modifier = modifier.fillMaxWidth().noRippleClickable {
				sectionItem.urlScheme?.let { try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } catch (e: ActivityNotFoundException) {} }
			},
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
	) {

		// weight(1f) gives the title all width left after the arrow, so long titles end in an
		// ellipsis and the arrow stays at the end.
		Text(text = sectionItem.title,
				modifier = Modifier.weight(1f),
				color = colorResource(R.color.primary),
				fontWeight = FontWeight.Bold,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = DrasaviaTypography2.from(LocalDensity.current).cardTitleStyle)
		// The arrow appears only when the row is tappable, so its presence matches the click
		// behavior above.
		if (sectionItem.urlScheme != null) {
			Icon(
					painter = painterResource(R.drawable.ic_dd_arrow),
					contentDescription = "",
					tint = colorResource(R.color.primary)
			)
		}
	}
}

/**
 * Same row as the SectionItem overload, built from a separate title and scheme instead of reading
 * them from a section.
 */
@Composable
fun CardTitle(title: String, urlScheme: String?, moduleId: Int, elementUiType: String, modifier: Modifier = Modifier.padding(top = 14.dp, end = 16.dp, bottom = 16.dp)) {
	val context = LocalContext.current

	Row(modifier = modifier.fillMaxWidth().noRippleClickable {
				urlScheme?.let { try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } catch (e: ActivityNotFoundException) {} }
			},
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
	) {

		Text(text = title,
				modifier = Modifier.weight(1f),
				color = colorResource(R.color.primary),
				fontWeight = FontWeight.Bold,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = DrasaviaTypography2.from(LocalDensity.current).cardTitleStyle)
		if (urlScheme != null) {
			Icon(
					painter = painterResource(R.drawable.ic_dd_arrow),
					contentDescription = "",
					tint = colorResource(R.color.primary)
			)
		}
	}
}
