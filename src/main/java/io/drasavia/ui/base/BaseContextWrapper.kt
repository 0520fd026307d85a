/*
 * Builds a context whose resources use the given locale. It also makes that locale the
 * process-wide default LocaleList. The class adds nothing to ContextWrapper itself.
 */
package io.drasavia.ui.base

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import java.util.Locale

class BaseContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            val res = context.resources
            val configuration = res.configuration
            configuration.setLocale(newLocale)
            val list = LocaleList(newLocale)
            // This is process-wide: it changes the default for all code, not only the returned
            // context.
            LocaleList.setDefault(list)
            configuration.setLocales(list)
            return ContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
