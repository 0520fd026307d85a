/*
 * Chooses whether ProfileLayout shows editing controls; only memberProfile enables them.
 */
package io.drasavia.ui.main.account.myaccount.member

enum class ProfileViewType {
    memberProfile, etc
}
