package app.http

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

object ComposeUtils {
	/** Shows the given drawable only while running in the inspection (preview) mode. */
	@JvmStatic
	@Composable
	fun debugPlaceholder(id: Int): Painter? =
		if (LocalInspectionMode.current) painterResource(id) else null
}
