/*
 * Gives each author role a display label, built from a string resource id. Entry names are lower
 * snake case, so valueOf only matches input written that way, such as "line_artist".
 */
package io.drasavia.model.item

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

/**
 * Keeps the lower snake case entry names without warnings.
 */
@Suppress("EnumEntryName")
enum class AuthorRole(val label: String) {
    /**
     * Each getToStringFromRes call runs only once, when the enum class is first initialized, so
     * later changes to what it returns are not seen.
     */
    creator(getToStringFromRes(R.string.author_role_creator)),
    writer(getToStringFromRes(R.string.author_role_writer)),
    artist(getToStringFromRes(R.string.author_role_artist)),
    assistant(getToStringFromRes(R.string.author_role_assistant)),
    original_creator(getToStringFromRes(R.string.author_role_original_creator)),
    studio(getToStringFromRes(R.string.author_role_studio)),
    publisher(getToStringFromRes(R.string.author_role_publisher)),
    line_artist(getToStringFromRes(R.string.author_role_line_artist)),
    adapter(getToStringFromRes(R.string.author_role_adapter)),
    colorist(getToStringFromRes(R.string.author_role_colorist)),
    other(getToStringFromRes(R.string.author_role_other))
}
