package io.drasavia.model.item

data class PreviewContentItem(
    var content: ContentItem,
    var chapter: ChapterItem? = null,
    var comingSoonItem: ComingSoonDetailItem? = null
)
