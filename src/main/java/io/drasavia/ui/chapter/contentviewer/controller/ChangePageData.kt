/*
 * Carries one page-change request: its source as a TYPE_AT_ constant, the target position, and a
 * trans flag that starts as false.
 */
package io.drasavia.ui.chapter.contentviewer.controller

class ChangePageData(typeAt: Int, position: Int) {
    // pair<#CONSTANT : e.g : TYPE_AT_VIEWPAGER , position>
    var typeAt: Int = typeAt
    var position: Int = position
    var trans: Boolean = false

    companion object {
        const val TYPE_AT_VIEWPAGER: Int = 1
        const val TYPE_AT_SEEKBAR: Int = 2
        const val TYPE_AT_LAST_PAGE: Int = 3
        const val TYPE_AT_TOC: Int = 3
    }
}
