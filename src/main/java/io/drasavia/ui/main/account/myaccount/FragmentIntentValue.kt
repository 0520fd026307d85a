/*
 * Enumerates five plain constants, ACCOUNTERROR through SIMPLE_SIGNUP, holding no fields or
 * methods.
 */
package io.drasavia.ui.main.account.myaccount

enum class FragmentIntentValue {

    ACCOUNTERROR,

    SIGNIN,

    SIGNUP,
    LEGACYSIGNUP,
    SIMPLE_SIGNUP
}
