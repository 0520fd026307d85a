package io.drasavia.ui.search.model

interface AutoCompleteState
