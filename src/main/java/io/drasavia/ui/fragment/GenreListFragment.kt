package io.drasavia.ui.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import io.drasavia.ui.base.BaseFragment

class GenreListFragment : BaseFragment() {

    companion object {
        const val INTENT_GENRE_CODE = "genreCode"
        const val INTENT_GENRE_NAME = "genreName"

        fun getBundle(code: String, name: String): Bundle? {
            return bundleOf(
                INTENT_GENRE_CODE to code,
                INTENT_GENRE_NAME to name
            )
        }
    }
}
