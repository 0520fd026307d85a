/*
 * Sends the daily bonus inbox receive request for ComposeVideoPlayerActivity from a
 * java.util.Timer. The shared skipFirst flag makes the first run a no-op, so with a zero delay and
 * an 8000 ms period the request goes out on the second run. Every run after the skip ends by
 * cancelling the task, so the request is sent at most once. The callbacks report the outcome
 * through setResult with code 200 and an isReceive extra.
 */
package io.drasavia.ui.player.video

import android.content.Intent
import android.os.Bundle

import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

import java.util.TimerTask

import kotlin.jvm.internal.Ref

class RewardTimerTask(
    private val skipFirst: Ref.BooleanRef, private val activity: ComposeVideoPlayerActivity
) : TimerTask() {
    override fun run() {
        if (skipFirst.element) {
            skipFirst.element = false
            return
        }

        // receiveFlagが立っている場合は、何もせずに終了
        val activity = activity
        if (activity.receiveFlag) {
            cancel()
            return
        }
        val successCallback: (DefaultModel) -> Unit = { _ ->
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean(
                "isReceive", true
            )
            intent.putExtras(bundle)
            activity.setResult(200, intent)
        }
        val errorCallback: (String, Int, String) -> Unit = { _, _, _ ->
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean(
                "isReceive", false
            )
            intent.putExtras(bundle)
            activity.setResult(200, intent)
        }
        // The activity's fields are read at send time, on the Timer's background thread, and !!
        // throws there if any is null.
        sendWithMessage(
            Api.service.putInboxReceive(activity.distributionType!!, activity.itemConfigId!!, activity.adToken!!),
            successCallback,
            errorCallback
        )
        // Cancelling after the send stops the 8-second period from repeating the request.
        cancel()
    }
}
