package io.drasavia.ui.search

interface SearchListener {

    fun onSearch()

    fun updateStateForKeyword()

    fun onKeywordChanged(keyword: String) {
        updateStateForKeyword()
    }

    fun onFocusChanged(isFocused: Boolean)

    fun onCancel()
}
