/*
 * Posts the given token to a fixed webhook as a JSON message whose bot name carries the device
 * model and SDK level, then reports the outcome in a toast. The work runs in the activity's
 * lifecycle scope on the IO dispatcher, so the network calls stay off the main thread and the job
 * is cancelled when that lifecycle is destroyed.
 */
package io.drasavia.debug

import android.os.Build
import android.util.Log

import androidx.lifecycle.lifecycleScope

import io.drasavia.library.extensions.showToast

import java.io.IOException
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Being a () -> Unit, an instance can be passed wherever a no-argument callback is expected, and
 * calling it starts the upload.
 */
class SendTokenAction(private val activity: DebugActivity, val token: String) : () -> Unit {

    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val url = URL("https://hook.dooray.com/services/WEBHOOK_SERVICE_ID/WEBHOOK_HOOK_ID/WEBHOOK_TOKEN")
            val conn = url.openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "POST"
                conn.instanceFollowRedirects = false
                conn.doInput = true
                conn.doOutput = true
                conn.setRequestProperty("cache-control", "no-cache")
                conn.setRequestProperty("Content-Type", "application/json")

                val model = Build.MODEL
                val sdkVersion = Build.VERSION.SDK_INT

                // Closing this autoflushing UTF-8 stream sends the whole body before the response
                // code is read.
                val wr = PrintStream(conn.outputStream, true, "UTF-8")
                // For a model X on SDK 30 the bot name becomes "ABTest UserToken (X : 30)", and
                // the token goes into the text field as given.
                wr.print("{\"botName\": \"ABTest UserToken (" + model + " : " + sdkVersion + ")\", \"botIconImage\": \"https://static.dooray.com/static_images/dooray-bot.png\", \"text\":\""+ token + "\"}")
                wr.close()

                conn.connect()
                val responseCode = conn.responseCode // 응답코드 가져오기
                // A code other than 200 is only logged, so the toast below still reports
                // completion, since only exceptions reach the failure branches.
                if (responseCode == 200) {
                    Log.d("HTTP_OK", responseCode.toString())
                } else {
                    Log.d("Error", responseCode.toString())
                }
                showToast("Token transfer completed")
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                showToast("Token transfer failed : MalformedURLException")
            } catch (e: IOException) {
                e.printStackTrace()
                showToast("Token transfer failed : IOException")
            } finally {
                // Runs after success and after either failure, so the connection is released in
                // every case.
                conn.disconnect()
            }
        }
    }
}
