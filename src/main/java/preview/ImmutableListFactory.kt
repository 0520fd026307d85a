package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ImmutableListFactory : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(true, false)
}
