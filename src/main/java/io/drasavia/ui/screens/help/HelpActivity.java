/*
 * Final subclass of UiResultViewModel that adds no members and inherits everything.
 */
package io.drasavia.ui.screens.help;

import io.drasavia.ui.compose.activity.UiResultViewModel;

public final class HelpActivity extends UiResultViewModel {
}
