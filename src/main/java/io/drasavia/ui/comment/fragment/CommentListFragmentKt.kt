/*
 * Defines a ready-made composable row for the comment list: a 16dp notice icon, a 4dp gap, then a
 * HighlightPartsText built from two string resources and Config.commentGuidelines, with text
 * clicks routed to CommentListLinkClick. Because it is a value of type @Composable () -> Unit
 * rather than a function, it can be handed straight to any content slot of that type. The row
 * fills the available width but takes only the height its children need.
 */
package io.drasavia.ui.comment.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.utils.compose.HighlightPartsText

// Notice row with an icon and the highlighted link to the comment guidelines.
internal val commentGuidelinesNotice: @Composable () -> Unit =
    @Composable
    {
        // CenterVertically keeps the small icon centered against the text, which may be taller
        // than 16dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_notice),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.high_emphasis_surface))
            Spacer(modifier = Modifier.width(4.dp))
            // The guideline string goes in as the highlighted part, between the two other parts.
            HighlightPartsText(
                preText = getToStringFromRes(R.string.drasavia_make_a_post),
                highlight = getToStringFromRes(R.string.comment_rule),
                postText = Config.commentGuidelines,
                onTextClick = CommentListLinkClick
            )
        }
    }
