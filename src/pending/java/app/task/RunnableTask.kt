/*
 * Packs a target, four arguments and a kind number so that one deferred call can run later on
 * whichever thread executes it. run switches on kind. Kinds 0 to 9 pass the stored values to
 * methods of the imported library classes. Kind 10 serializes a request to JSON, and every other
 * kind loads a URL into a player overlay. Kind 10 and the default branch both report back by
 * posting a CallbackRunnable to the player's main handler.
 */
package app.task

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater

import com.applovin.impl.R2_2
import com.applovin.impl.he
import com.applovin.impl.ka
import com.applovin.impl.la
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.x4
import com.facebook.internal.security.OidcSecurityUtil
import com.five_corp.ad.AdLoader
import com.five_corp.ad.BidData
import com.five_corp.ad.g
import com.five_corp.ad.h
import com.five_corp.ad.internal.adselector.c
import com.five_corp.ad.internal.context.e
import com.five_corp.ad.internal.context.q_2
import com.inmobi.media.N1_2
import com.inmobi.media.S1
import com.inmobi.media.T1_2
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.j
import com.vungle.ads.v_2

import app.player.CallbackRunnable
import app.player.PlayerBridge
import app.player.WebVideoPlayer
import app.request.MaioRequest

import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import org.json.JSONObject

// Deferred call; kind selects which call runs with the stored arguments.
class RunnableTask : Runnable {
	/**
	 * All five values are untyped and cast only inside run, so a value that does not match kind
	 * fails there with ClassCastException.
	 */
	val target: Any?
	val first: Any?
	val second: Any?
	val third: Any?
	val fourth: Any?
	val kind : Int

	constructor(target: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
		this.target = target
		this.first = first
		this.second = second
		this.third = third
		this.fourth = fourth
		this.kind = kind
	}

	// The string argument comes first here but is stored as the second value
	constructor(target: Any?, second: String, first: Any?, third: Any?, fourth: Any?, kind: Int) {
		this.target = target
		this.first = first
		this.second = second
		this.third = third
		this.fourth = fourth
		this.kind = kind
	}

	override fun run() {
		when (kind) {
			0 -> {
				OidcSecurityUtil.a(target as URL, first as Ref.ObjectRef<*>, second as String, third as ReentrantLock, fourth as Condition)
				return
			}
			1 -> {
				(target as AdLoader).b(first as BidData, second as e, third as h, fourth as g)
				return
			}
			2 -> {
				(target as com.five_corp.ad.internal.adselector.a_2).a(first as e, second as q_2, third as c, fourth as com.five_corp.ad.internal.soundstate.a_2)
				return
			}
			3 -> {
				// Kinds 3, 4, 7 and 8 pass second ahead of first, which matches the order in which
				// the second constructor takes them.
				WorkerUpdater.a(target as WorkManagerImpl, second as String, first as OperationImpl, third as Function0<*>, fourth as WorkRequest)
				return
			}
			4 -> {
				// third is passed without a cast, so any value, including null, reaches la.a.
				la.a(target as la, second as String, first as ka, third, fourth as JSONObject)
				return
			}
			5 -> {
				MediationServiceImpl.h(target as MediationServiceImpl, first as he, second as com.applovin.impl.mediation.g, third as Activity, fourth as com.applovin.impl.mediation.ads.a_2.a_3)
				return
			}
			6 -> {
				x4.i(target as x4, first as View, second as FrameLayout, third as ViewTreeObserver, fourth as R2_2)
				return
			}
			7 -> {
				j.a(target as Sdk.SDKError.Reason, second as String, first as String, third as String, fourth as String)
				return
			}
			8 -> {
				VungleInitializer.c(target as Context, second as String, first as VungleInitializer, third as v_2, fourth as Lazy<*>)
				return
			}
			9 -> {
				S1.a(target as S1, first as N1_2, second as Handler, third as T1_2, fourth as WebView)
				return
			}
			10 -> {
				val json = JSONObject()
				// Builds JSON with zoneId and test from the request and stores its text in first.
				// It then posts a code-3 CallbackRunnable that receives the bridge, the fourth ref
				// and that same first ref.
				json.put("zoneId", (target as MaioRequest).zoneId)
				json.put("test", (target as MaioRequest).test)
				(first as Ref.ObjectRef<String>).element = json.toString()
				((second as WebVideoPlayer).mainHandler.post(CallbackRunnable(third as PlayerBridge, fourth as Ref.ObjectRef<String>, first as Ref.ObjectRef<String>, 3)))
				return
			}
			else ->
			{
				// Runs for any kind outside 0 to 10, negatives included. It loads the address held
				// in first into the player's overlay.
				val player = target as WebVideoPlayer
				val url = first as Ref.ObjectRef<String>
				val result = second as Ref.ObjectRef<String>
				val bridge = third as PlayerBridge
				val callbackId = fourth as Ref.ObjectRef<String>
				try {
					// An unparsable address or a failing load leaves result unset, and the
					// callback is still posted.
					player.videoOverlay.loadUrl(URL(url.element))
				} catch (e: Exception) {
					// Returns before result.element is assigned, so the callback sees whatever
					// value result already held.
					player.mainHandler.post(CallbackRunnable(bridge, callbackId, result, 1))
					return
				}
				// "1" marks a successful load. Both outcomes post code 1, so the receiver can tell
				// them apart only by result.
				result.element = "1"
				player.mainHandler.post(CallbackRunnable(bridge, callbackId, result, 1))
			}
		}
	}
}
