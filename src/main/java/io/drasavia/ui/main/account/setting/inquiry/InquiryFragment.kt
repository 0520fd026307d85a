/*
 * Shows a support inquiry form where the user picks a category, types an email and a question,
 * attaches up to three photos from the camera or gallery and submits everything as one multipart
 * upload. Image slots are inflated one at a time into addImageParentLayout. selectView names the
 * slot that the next image fills, remindIndex holds the free slot indices, and multipartFiles maps
 * each filled slot to its compressed JPEG in the external cache. The submit button is active only
 * while a category past position 0 is chosen and both text fields are non-blank, and validate
 * checks these again before sendInquiry runs.
 */
package io.drasavia.ui.main.account.setting.inquiry

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.databinding.FragmentInquiryLayoutBinding
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.CategoryItems
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.ui.settings.setting.NoPaddingArrayAdapter
import io.drasavia.utils.getBitmapOrNull
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InquiryFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Category code sent when looking up the selected code throws inside validate.
         */
        const val defaultCategory = "other"
        /**
         * Request code for the photo chooser started in openCamera, matched again in
         * onActivityResult.
         */
        const val PICK_UP_REQUEST_CODE = 1001

        fun newInstance() = InquiryFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?) = InquiryFragment().apply {
            arguments = bundle
        }

        @JvmStatic
        fun getBundle(): Bundle = bundleOf()

        /**
         * Calls getBundle on every read, so each access returns a new empty Bundle.
         */
        val bundle: Bundle?
            @JvmName("bundle") get() = getBundle()
    }

    private var categoryItems: CategoryItems? = null

    var binding: FragmentInquiryLayoutBinding by autoCleared()
    var photoFile: File? = null
    /**
     * Free slot indices: setImage removes the slot it fills and the delete button appends it
     * again. Example: after slots 0 and 1 are filled the list is [2], and deleting slot 0 makes it
     * [2, 0].
     */
    var remindIndex: MutableList<Int> = mutableListOf(0, 1, 2)
    /**
     * Set by a slot click or by onActivityResult from remindIndex, and read by openCamera and
     * setImage to name files and find the slot view.
     */
    var selectView = -1 // image edit view index
    var holderIndex = 0 // addView -> process loop index
    /**
     * Incremented by each successful setImage and never decremented by deletion, so a fourth slot
     * view is never inflated.
     */
    var maxCount = 0 // addImage total count
    /**
     * Keys are slot indices, so each slot holds at most one file and sendInquiry attaches them in
     * map iteration order.
     */
    private val multipartFiles: MutableMap<Int, File> = mutableMapOf()
    /**
     * Receives upload progress from the CountingRequestBody built in sendInquiry and only logs it.
     */
    private val listener = CountingRequestBody.Listener { bytesWritten, contentLength ->
        trace("### progress bytesWritten=$bytesWritten, contentLength=$contentLength")
    }
    /**
     * Registered here because result launchers must be registered before the fragment is started.
     * The callback opens the camera only if camera permission is granted by then.
     */
    var launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {

        }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInquiryLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletion runs on a new IO scope that is not tied to the fragment, so it goes on after
        // the fragment is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            multipartFiles.keys.forEach {
                multipartFiles[it]!!.delete()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.componentAppbar?.appbar?.setButton(true)
        binding?.componentAppbar?.appbarTitle?.text = getString(R.string.inquiry_title)

        binding?.category?.onItemSelectedListener = this

        // Uses the cached Config.inquiryList when present, otherwise fetches categories from the
        // API.
        if (isNotNull(Config.inquiryList)) {
            categoryItems = Config.inquiryList
            setSpinner(binding!!.category, categoryItems?.inquiryLabels)
        } else {
            val service = Api.service.getConfigCategory()
            service.send({
                categoryItems = it.data.category
                // The response can come back after the fragment has left the screen, so the
                // spinner is filled only while it is still added and has a view.
                if (isAdded && view != null) {
                    setSpinner(binding!!.category, categoryItems?.inquiryLabels)
                }
            })
        }

        binding?.componentAppbar?.appbar?.setButtonLabel(R.string.inquiry_submit_btn.toStringFromRes) {
            // submit
            validate(binding!!.category)

        }

        // Starts inactive because no category has been chosen and both fields are empty.
        controlSubmitButton(false)


        binding?.questions?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The same rule appears in all three listeners: category position above 0, this
                // field non-empty and the other field non-blank.
                controlSubmitButton(binding!!.category.selectedItemPosition > 0 && s?.length!! > 0 && binding!!.inquiryEmail.text.isNotBlank())
            }

        })

        binding?.inquiryEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                controlSubmitButton(binding!!.category.selectedItemPosition > 0 && s?.length!! > 0 && binding!!.questions.text.isNotBlank())

            }

        })
        // Inflates the first slot at index 0; later slots are added by setImage.
        addViewProcess(holderIndex)
    }

    /**
     * The index passed in is captured by both click handlers, so each slot view always reads and
     * writes its own key in multipartFiles and remindIndex.
     */
    private fun addViewProcess(index: Int) {
        val view = View.inflate(context, R.layout.item_image_add, null)
        val relativeLayout: RelativeLayout = view.findViewById(R.id.layout_relative)
        val params = relativeLayout.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(20.toPx, 0, 0,0)
        relativeLayout.layoutParams = params
        view.safeClick {
            // Filled slots ignore taps; the delete button is the only way to empty them.
            if (!multipartFiles.containsKey(index)) {
                selectView = index
                if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // selectView is already set, so when onRequestPermissionsResult opens the
                    // camera after code 1000 is granted, the photo goes to this slot.
                    requestPermissions(arrayOf(android.Manifest.permission.CAMERA), 1000)
                } else {
                    selectView = index
                    openCamera()
                }
            }

        }

        // Resets the slot to its plus icon and frees its index, but leaves the slot view in place
        // and maxCount unchanged.
        view.findViewById<ImageView>(R.id.image_delete_btn).safeClick { ib ->
            multipartFiles[index]?.delete()
            view.findViewById<ImageView>(R.id.upload_image)?.run {
                setImageResource(R.drawable.ic_plus_menu)
                colorFilter = null
            }
            ib.visibility = View.GONE
            multipartFiles.remove(index)
            remindIndex.add(index)
        }
        binding!!.addImageParentLayout.addView(view, index)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1000 -> {
                // Opens the camera only when the first result is a grant.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openCamera()
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Runs when the spinner selection changes; position 0 counts as no category.
        controlSubmitButton(position > 0 && binding!!.questions.text.isNotBlank() && binding!!.inquiryEmail.text.isNotBlank())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply intent@ {
            // If no app can handle the capture intent, nothing happens and no chooser is shown.
            resolveActivity(context?.packageManager!!)?.let {
                // The name carries the target slot, so a photo for slot 1 is written to
                // take_picture1.jpeg before setImage copies it.
                photoFile = File(requireContext().externalCacheDir, "take_picture${selectView}.jpeg")
                putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(requireContext(), "io.drasavia.provider", photoFile!!)
                )

                putExtra(
                    "outputFormat",
                    Bitmap.CompressFormat.JPEG.toString()
                )
                val pickIntent = Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                    action = Intent.ACTION_PICK
                    // Lets the gallery return several items through clipData, which
                    // onActivityResult caps at three.
                    this.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }

                // Create a chooser intent to select the source to get image from.
                // The source can be camera's (ACTION_IMAGE_CAPTURE) or gallery's (ACTION_PICK).
                // All possible sources are added to the intent chooser.
                val chooserIntent = Intent.createChooser(pickIntent, "Choose Photo").apply {
                    // Adds the camera capture intent to the chooser next to the gallery pick.
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(this@intent))
                }
                // The result is handled in onActivityResult under PICK_UP_REQUEST_CODE, not by
                // launcher.
                startActivityForResult(chooserIntent, PICK_UP_REQUEST_CODE)
            }
        }
    }

    /**
     * Builds a form with the email, the question text and one attachImage part per stored file,
     * numbered from 1 in iteration order. Example: files in slots 0 and 2 are sent as
     * attachImage1.jpg and attachImage2.jpg. The category code goes to sendInquiry as its own
     * argument.
     */
    private fun sendInquiry(categoryStr: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("email", binding!!.inquiryEmail.text.toString())
        builder.addFormDataPart("inquiry", binding!!.questions.text.toString())
        val imageFiles: MutableList<File> = mutableListOf()
        multipartFiles.keys.forEach { image ->
            val img = multipartFiles[image]!!
            imageFiles.add(img)
        }
        for (i in imageFiles.indices) {
            builder.addFormDataPart(
                "attachImage",
                "attachImage${i + 1}.jpg",
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    imageFiles[i]
                )
            )
        }
        // Wrapping the body makes listener receive byte counts while the request is written.
        val body = CountingRequestBody(builder.build(), listener)
        val service = Api.id.sendInquiry(categoryStr, body)
        service.send({
            // requireActivity throws if the fragment has detached before the response arrives; the
            // catch only logs it.
            try {
                showToast(R.string.etc_toast_inquiry_submitted)
                requireActivity().onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private fun setSpinner(spinner: Spinner, labels: List<String>?) {
        // labels must be non-null here or the !! throws.
        val arrayAdapter = NoPaddingArrayAdapter(requireContext(), R.layout.item_sub_menu, labels!!)
        arrayAdapter.setDropDownViewResource(R.layout.item_sub_menu_splinter)
        spinner.adapter = arrayAdapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first.
        lcs(LCS.INQUIRY)
    }

    fun controlSubmitButton(isActive: Boolean) {
        // Only clickability and label color change; the submit handler itself stays attached.
        binding!!.componentAppbar.appbarItemText.isClickable = isActive
        binding!!.componentAppbar.appbar.setButtonLabelColor(
            getColorFromRes(if (isActive) R.color.brown else R.color.brown_deactivate)
        )
    }

    private fun validate(spinner: Spinner) {
        when {
            // Checks run in order: category, email, question, then email format, and only the
            // first failing one shows a dialog.
            spinner.selectedItemPosition == 0 -> {
                CGDialog(this.requireContext(), false).set(
                    resources.getText(R.string.dialog_default_title).toString(),
                    resources.getText(R.string.dialog_inquiry_item).toString(),
                    "",
                    resources.getText(R.string.cancel_label).toString()
                ).show()
            } binding!!.inquiryEmail.text.isEmpty() -> {
                CGDialog(this.requireContext(), false).set(
                    resources.getText(R.string.dialog_default_title).toString(),
                    resources.getText(R.string.dialog_inquiry_empty).toString(),
                    "",
                    resources.getText(R.string.cancel_label).toString()
                ).show()
            }
            binding!!.questions.text.isEmpty() -> {
                CGDialog(this.requireContext(), false).set(
                    resources.getText(R.string.dialog_default_title).toString(),
                    resources.getText(R.string.dialog_inquiry_inquiry).toString(),
                    "",
                    resources.getText(R.string.cancel_label).toString()
                ).show()
            }
            else -> {
                // A non-blank UserPreference.email passes this check without matching the typed
                // email against Patterns.EMAIL_ADDRESS.
                if ((UserPreference.email != null && UserPreference.email!!.isNotBlank()) || (Patterns.EMAIL_ADDRESS.matcher(binding!!.inquiryEmail.text).matches())) {
                    try {
                        // inquiryCodes is indexed by spinner position, the same position used for
                        // inquiryLabels. If categoryItems or inquiryCodes is null, let skips the
                        // send and no dialog appears. An exception from get falls back to
                        // defaultCategory.
                        categoryItems?.inquiryCodes?.get(spinner.selectedItemPosition)?.let { sendInquiry(it) }
                    } catch (ex: Exception) {
                        // internal code if fail to get inquiry types, send with default category
                        sendInquiry(defaultCategory)
                    }
                } else {
                    CGDialog(this.requireContext(), false).set(
                        resources.getText(R.string.dialog_default_title).toString(),
                        resources.getText(R.string.dialog_inquiry_invalid_mail).toString(),
                        "",
                        resources.getText(R.string.cancel_label).toString()
                    ).show()
                }
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            PICK_UP_REQUEST_CODE -> {
                var uri: Uri?
                if (intent?.clipData != null) {
                    var length = intent.clipData?.itemCount ?: 0
                    // More than three picked items are cut down to three.
                    if (length > 3) length = 3
                    for (index in 0 until length) {
                        uri = intent.clipData?.getItemAt(index)?.uri
                        // Each picked item goes to the first free slot. Example: with [0, 1, 2]
                        // free and three items picked, setImage fills slot 0 and inflates slot 1,
                        // then fills 1 and inflates 2, then fills 2. The loop stops early once no
                        // slot is free.
                        if (remindIndex.size > 0) selectView = remindIndex[0] else break
                        uri?.let { setImage(it) }
                    }
                } else if (intent?.data != null) {
                    uri = intent.data!!
                    setImage(uri)
                } else {
                    // resultCode is not checked, so this path also runs when the camera is
                    // cancelled, and setImage then gets a file that may not hold an image.
                    photoFile?.let { setImage(it.toUri()) }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun setImage(uri: Uri) {
        val bos = File(requireContext().externalCacheDir, "inquiryImage$selectView.jpeg")
        try {
            val bitmap = uri.getBitmapOrNull(requireActivity().contentResolver)
            if (isNotNull(bitmap)) {
                FileOutputStream(bos).use { fos ->
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                    binding!!.addImageParentLayout.getChildAt(selectView).findViewById<ImageView>(R.id.upload_image)?.run {
                        setColor(android.R.color.transparent)
                        setImageBitmap(bitmap)
                    }
                    binding!!.addImageParentLayout.getChildAt(selectView).findViewById<ImageView>(R.id.image_delete_btn).visibility = View.VISIBLE
                    multipartFiles[selectView] = bos
                    remindIndex.remove(selectView)
                    maxCount += 1
                    // A new slot is inflated only while fewer than three images have been set, and
                    // it goes at index maxCount as the layout's next child.
                    if (maxCount < 3) {
                        holderIndex = maxCount
                        addViewProcess(holderIndex)
                    }
                    fos.flush()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs on every path, including gallery picks, so the camera temp file never outlives
            // one setImage call.
            photoFile?.delete()
        }
    }
}
