/*
 * Maps each of four external identity providers to a display label, an icon resource and two
 * actions run against an IdpViewModel. The sign-in action stores the requested IdpProcessType on
 * the view model, then starts that provider's own sign-in call. The remove action asks the view
 * model to delete the link with IdpProcessType.DELETE and the provider's ExternalIdpName. On
 * success it posts the provider's name to clickedRemove; on failure it ignores the numeric code
 * and shows the error message as a toast.
 */
package io.drasavia.core

import androidx.annotation.DrawableRes
import io.drasavia.R
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.library.extensions.showToast

/**
 * Every property is a var, so reassigning one on a constant changes it for every user of that
 * constant for the rest of the process.
 */
enum class IdpService(
    var label: String,
    @DrawableRes
    var iconId: Int,
    var func: (viewModel: IdpViewModel, idpProcessType: IdpProcessType) -> Unit,
    var removeFunc: (viewModel: IdpViewModel) -> Unit
) {
    Google(
        "Google",
        R.drawable.ic_idp_google,
        { viewModel: IdpViewModel, idpProcessType: IdpProcessType ->
            viewModel.apply {
                // Stored before the sign-in call so the type is already set on the view model when
                // that call runs.
                mIdpProcessType = idpProcessType
                googleSignIn()
            }
        },
        { viewModel: IdpViewModel ->
            viewModel.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Google_oidc,
                {
                    // postValue delivers the value to LiveData observers on the main thread, so
                    // this callback may run on any thread.
                    viewModel.clickedRemove.postValue("Google")
                },
                { _: Int, errorMessage: String ->
                    showToast(errorMessage)
                }
            )
        }
    ),
    AppleId(
        "Apple",
        R.drawable.ic_idp_apple,
        { viewModel: IdpViewModel, idpProcessType: IdpProcessType ->
            viewModel.apply {
                mIdpProcessType = idpProcessType
                appleSign()
            }
        },
        { viewModel: IdpViewModel ->
            viewModel.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Apple,
                {
                    viewModel.clickedRemove.postValue("Apple")
                },
                { _: Int, errorMessage: String ->
                    showToast(errorMessage)
                }
            )
        }
    ),
    Facebook(
        "Facebook",
        R.drawable.ic_idp_facebook,
        { viewModel: IdpViewModel, idpProcessType: IdpProcessType ->
            viewModel.apply {
                mIdpProcessType = idpProcessType
                facebook()
            }
        },
        { viewModel: IdpViewModel ->
            viewModel.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Facebook,
                {
                    viewModel.clickedRemove.postValue("Facebook")
                },
                { _: Int, errorMessage: String ->
                    showToast(errorMessage)
                }
            )
        }
    ),
    Twitter(
        "Twitter",
        R.drawable.ic_idp_twitter,
        { viewModel: IdpViewModel, idpProcessType: IdpProcessType ->
            viewModel.apply {
                mIdpProcessType = idpProcessType
                twitterSign()
            }
        },
        { viewModel: IdpViewModel ->
            viewModel.processIdpDelete(
                IdpProcessType.DELETE,
                MemberMyAccountFragment.ExternalIdpName.Twitter,
                {
                    // As with the other constants, the posted text equals this constant's label.
                    viewModel.clickedRemove.postValue("Twitter")
                },
                { _: Int, errorMessage: String ->
                    showToast(errorMessage)
                }
            )
        }
    )
}
