package io.drasavia.ui.search.model

import androidx.lifecycle.ViewModel

open class BaseSearchViewModel : ViewModel()
