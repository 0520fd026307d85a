/*
 * Names four screens, First, Second, Third and Final, in declaration order.
 */
package io.drasavia.ui.main.onboarding.compose

enum class ScreenList {
    First,
    Second,
    Third,
    Final
}
