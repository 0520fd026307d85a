/*
 * Shows the user's avatar with a placeholder fallback and, through the data-bound isEditable flag,
 * optional editing controls. The binding is inflated into this view at construction, so setData
 * can be called afterwards to load the image and route both card clicks to the listener's
 * addImage. deleteProfileImage resets the picture locally and asks the server to remove the
 * avatar.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.drasavia.R
import io.drasavia.databinding.ViewProfileBinding
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.account.myaccount.ProfileProcessListener
import io.drasavia.utils.load

class ProfileLayout @JvmOverloads constructor(
    context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding : ViewProfileBinding

    init {
        binding = ViewProfileBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    }

    private fun setProfileImage(profileUrl : String?) {
        // A null or empty URL shows the icon_profile drawable directly instead of starting a load.
        if (profileUrl.isNullOrEmpty().not()) {
            binding.profileImage.load(profileUrl, R.drawable.icon_profile, true)
        } else {
            binding.profileImage.setImageDrawable(ContextCompat.getDrawable(binding.profileImage.context, R.drawable.icon_profile))
        }
    }

    fun deleteProfileImage() {
        binding.profileImage.setImageDrawable(R.drawable.icon_profile.getToDrawableFromRes())
        // The image is reset before the request is sent, but the stored avatar URL is cleared only
        // inside the callback passed to send.
        Api.service.deleteAvatar().send({
            UserPreference.avatarImageUrl = ""
        })
    }

    fun setData(profileUrl : String?, listener : ProfileProcessListener?, profileViewType : ProfileViewType = ProfileViewType.etc) {
        setProfileImage(profileUrl)
        // With a null listener no click handlers are set, so any handlers from an earlier call
        // stay in place.
        if (listener != null) {
            binding.cameraCardview.safeClick { listener.addImage() }
            binding.cardView.safeClick { listener.addImage() }
        }
        binding.isEditable = profileViewType == ProfileViewType.memberProfile
    }


}
