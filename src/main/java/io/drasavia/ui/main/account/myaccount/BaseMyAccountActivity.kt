/*
 * Lets the user replace or remove a profile picture from an account screen, and tracks the size of
 * the fragment back stack. Three paths open the image cropper under request code 203: the add item
 * in the addImage sheet, a granted result for permission request 1000, and any launcher result
 * while CAMERA permission is held. onActivityResult passes a successful crop's Uri to setImage.
 * setImage compresses the image into a cache JPEG, shows it in customFragment and calls
 * uploadImage to post it as the avatar. customFragment must be assigned before an image is set or
 * deleted.
 */
package io.drasavia.ui.main.account.myaccount

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.showToast
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseAccountFragment
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.BottomSheetDialogBuilder
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.utils.getBitmapOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

abstract class BaseMyAccountActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener,
    ProfileProcessListener {

    /**
     * Mirrors supportFragmentManager's back stack size and is updated only in onBackStackChanged.
     */
    var fragmentBackStackCnt = 0
    var isLegacyUser: Boolean = false // 기존 유저
    var isSigninWarringPopup: Boolean = false
    var signinAttrValue: Boolean = false
    var intentValue: String = ""
    /**
     * Whatever file this points to is deleted at the end of every setImage call, whether or not
     * encoding succeeded.
     */
    var photoFile: File? = null
    /**
     * Upload parts are keyed by slot; setImage writes only key 0 and uploadImage reads only key 0.
     */
    val multipartFiles: MutableMap<Int, File> =
        mutableMapOf()

    /**
     * This must be assigned before setImage or the delete menu item runs, or the lateinit access
     * throws.
     */
    lateinit var customFragment: BaseAccountFragment

    /**
     * Runs for every result that comes back through this launcher, whatever its result code, and
     * opens the cropper only when CAMERA permission is already granted; without the permission
     * nothing happens.
     */
    var launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val option1 = CropImageOptions()
            option1.guidelines = CropImageView.Guidelines.ON
            option1.validate()
            option1.validate()
            val intent = Intent()
            intent.setClass(this, CropImageActivity::class.java)
            val bundle = Bundle()
            // No source Uri is passed, only options with guidelines turned on; onActivityResult
            // matches request code 203 below.
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", option1)
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
            startActivityForResult(intent, 203)
        }
    }

    private fun setImage(uri: Uri) {
        // Every call writes to the same cache file, so a new crop replaces the previous one.
        val file = File(externalCacheDir, "profileImage.jpeg")
        try {
            val bitmap = getBitmapOrNull(uri, contentResolver)
            if (isNotNull(bitmap)) {
                file.outputStream().use {
                    // JPEG quality 70 out of 100 trades some detail for a smaller upload.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, it)
                    multipartFiles[0] = file
                    customFragment.profileImage.setImageBitmap(bitmap)
                    uploadImage()
                    it.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            photoFile?.delete()
        }
    }

    private fun uploadImage() {
        // Throws if setImage has not stored slot 0 first.
        val file = multipartFiles[0]!!
        val reqFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Sent as form field "avatar" with the file name profile.jpg, whatever the cache file is
        // called.
        val body = MultipartBody.Part.createFormData("avatar", "profile.jpg", reqFile)
        // The callback passed with the avatar request sends getMemberProfile, so the stored
        // profile is fetched again.
        send(Api.service.setAvatar(body),
            {
                send(Api.service.getMemberProfile())
            }
        )
    }

    @SuppressLint("NewApi")
    override fun addImage() {
        // A non-null, non-empty avatarImageUrl adds a delete item (id 2) after the add item (id
        // 1); a null or empty URL gives only the add item.
        val items =
            UserPreference.avatarImageUrl?.takeIf {
                it.isNotEmpty()
            }?.let {
                arrayListOf(
                    BottomSheetDialogItem(
                        getToStringFromRes(R.string.base_my_account_profile_addImage),
                        null,
                        1
                    ),
                    BottomSheetDialogItem(getToStringFromRes(R.string.s_deleteImage), null, 2)
                )
            } ?: kotlin.run {
                arrayListOf(
                    BottomSheetDialogItem(
                        getToStringFromRes(R.string.base_my_account_profile_addImage),
                        null,
                        1
                    )
                )
            }
        BottomSheetDialogBuilder(0).apply {
            itemList = items
            themeRes = R.style.AppBottomSheetDialogTheme_predict
        }.build().also {
            it.onClickListener = { _, itemId ->
                when (itemId) {
                    // Item 1 opens the cropper directly, without the CAMERA check that the
                    // launcher makes.
                    1 -> {
                        val option1 = CropImageOptions()
                        option1.guidelines = CropImageView.Guidelines.ON
                        option1.validate()
                        option1.validate()
                        val intent = Intent()
                        intent.setClass(this, CropImageActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", option1)
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                        startActivityForResult(intent, 203)
                    }
                    2 -> {
                        // Deletion is handled entirely by the fragment.
                        customFragment.deleteProfileImage()
                    }
                }
            }
            it.show(supportFragmentManager, it.dialogTag.toString())
        }
    }

    override fun deleteImage() {
        TODO("Not yet implemented")
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            203 -> {
                // A missing extra or a Parcelable of another type yields null, so no image is set.
                val result = data?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
                when (resultCode) {
                    // Only RESULT_OK with a content Uri reaches setImage; cancelled crops and
                    // other result codes are ignored.
                    RESULT_OK -> {
                        result?.uriContent?.let { setImage(it) }
                    }
                }
            }
        }
    }

    override fun onBackStackChanged() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        fragmentBackStackCnt = backStackEntryCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_my_account_base)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1000 -> {
                // An empty grant array means the permission request was interrupted, so neither
                // branch runs.
                if (grantResults.isEmpty()) return
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val option1 = CropImageOptions()
                    option1.guidelines = CropImageView.Guidelines.ON
                    option1.validate()
                    option1.validate()
                    val intent = Intent()
                    intent.setClass(this, CropImageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", option1)
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                    startActivityForResult(intent, 203)
                } else {
                    showToast("이 기능은 권한을 허용하지 않아 사용할 수 없습니다.")
                    // Each denial adds one to the stored count in AppPreference.
                    AppPreference.permissionResult++
                }
            }
        }
    }
}

/**
 * Checks the options as the cropper does when it builds them: its constructor throws on a value out of range.
 */
private fun CropImageOptions.validate() {
    copy()
}
