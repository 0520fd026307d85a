/*
 * Declares a one-constant enum, SIGNUP_POP_BACK_NEW, with no other members.
 */
package io.drasavia.ui.main.account.myaccount

enum class FragmentBackStack {

    SIGNUP_POP_BACK_NEW,

}
