package io.drasavia.debug

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import io.drasavia.library.extensions.showToast
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.restartApplication
import java.io.File
import java.util.UUID

fun sendABtestCallback(activity: DebugActivity, token: String): () -> Unit = SendTokenAction(activity, token)

/**
 * Points the app at the server picked in the server row and restarts it there.
 */
fun onServerItemClick(setSelectedServer: (String?) -> Unit, item: String, context: Context) {
    setSelectedServer(item)
    BaseApi.Companion.ServerDomain.values().find { it.name == item }?.let {
        AppPreference.serverDomain = it.domain
        restartApplication(context)
    }
}

class AlertDialogExt() : DialogFragment() {
    // Kept in the arguments, so the fragment system can make the dialog again after a rotation.
    constructor(title: String, message: String) : this() {
        arguments = bundleOf("title" to title, "message" to message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
}

object Utility {
    fun generateUUID(): String = UUID.randomUUID().toString()

    /**
     * Writes the app's logcat to files/[folder]/[fileName].txt.
     */
    fun storeLog(context: Context, folder: String, fileName: String) {
        try {
            val file = File(File(context.filesDir, folder).apply { mkdirs() }, "$fileName.txt")
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d"))
            process.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            context.showToast(file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
