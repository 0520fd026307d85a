package io.drasavia.ui.main.account.myaccount.member.view

import android.text.InputFilter
import android.text.Spanned

class CustomInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val filtered = source.subSequence(start, end).filter { it in '!'..'~' }
        return if (filtered.length == end - start) null else filtered
    }
}
