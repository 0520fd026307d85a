/*
 * Draws the home screen's closing social-links block on a warm grey background. It shows a centred
 * heading framed by two small decoration images, then an 8 dp gap. Below that is a centred
 * horizontal row whose items homeBottomSnsItems builds from snsData and the given context.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.TextFieldView
import io.drasavia.ui.compose.spacer

@Composable
fun HomeBottomSNSView(context: Context, snsData: List<ModuleSNSItem>?) {
    // Padding comes before background in this modifier chain, so the top 20 dp gap stays outside
    // the grey fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .background(colorResource(id = R.color.warm_grey_fb)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both decorations are purely visual, so they carry a null content description and are
            // skipped by accessibility services.
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.decoration_sns_left),
                contentDescription = null
            )
            // Wrapping width and height lets the heading size itself to its text, which keeps the
            // two images close against it with 8 dp on each side.
            TextFieldView(
                text = stringResource(id = R.string.home_bottom_sns_title),
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(horizontal = 8.dp),
                fontColor = colorResource(id = R.color.color_212121),
            )
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.decoration_sns_right),
                contentDescription = null
            )
        }
        spacer(8)()
        // snsData is passed through unchanged, null included. This row's bottom 20 dp falls inside
        // the grey area, because the parent applied its background before this padding.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.Center,
            content = homeBottomSnsItems(list = snsData, context = context),
        )
    }
}
