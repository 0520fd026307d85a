/*
 * Account screens must supply their profile ImageView and a way to delete the image; profileImage
 * exposes that view.
 */
package io.drasavia.ui.base

import android.widget.ImageView

abstract class BaseAccountFragment : BaseFragment() {

    abstract fun deleteProfileImage()
    abstract fun getProfileImage(): ImageView

    val profileImage: ImageView
        /**
         * The getter is named profileImageView for Java callers.
         */
        @JvmName("profileImageView") get() = getProfileImage()

}
