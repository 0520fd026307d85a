/*
 * Lists eight profile items, each with a fixed isVisibility flag; five are true.
 */
package io.drasavia.core

enum class ProfileCustomItemList(val isVisibility: Boolean) {
    UserNo(true),
    KickName(true),
    Email(true),
    Password(true),
    Mobile(false),
    AdultAuthentication(false),
    RequiredTerms(false),
    TermsUsePolicy(true),
}
