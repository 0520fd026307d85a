/*
 * Connects a native ad unit to the ol listener. c() must run first, because it builds the xl unit
 * from adTools and nativeAdProperties and registers this object as its callback; calling b() or
 * a(il) before it throws UninitializedPropertyAccessException. Callbacks from the unit arrive
 * through j, l, m and the error overload of a, which pass them to o, p, q and f. Load events reach
 * the listener only when the callback carries ad info.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.mediation.LevelPlayAdInfo

class ll(
    private val listener: ol,
    private val adTools: k1_2,
    private val nativeAdProperties: vl,
) : n(), zl, f2_2 {

    private lateinit var nativeAdUnit: xl

    override fun j(adUnitCallback: p1_2) {
        o(adUnitCallback)
    }

    override fun l(adUnitCallback: p1_2) {
        p(adUnitCallback)
    }

    override fun m(adUnitCallback: p1_2) {
        q(adUnitCallback)
    }

    override fun a(adUnitCallback: p1_2, ironSourceError: IronSourceError?) {
        f(adUnitCallback, ironSourceError)
    }

    fun b() {
        nativeAdUnit.d()
    }

    fun a(nativeAdBinder: il) {
        nativeAdUnit.a(ql(nativeAdBinder))
    }

    fun c() {
        nativeAdUnit = a(adTools, nativeAdProperties)
        nativeAdUnit.a(this)
    }

    private fun a(adTools: k1_2, nativeAdProperties: vl): xl {
        IronLog.INTERNAL.verbose()
        val nativeAdData: yl = yl.z.a(nativeAdProperties, a().a())
        return xl(adTools, nativeAdData, this)
    }

    fun o(adUnitCallback: p1_2) {
        val info: LevelPlayAdInfo? = adUnitCallback.c()
        if (info != null) {
            listener.j(info)
        }
    }

    fun f(adUnitCallback: p1_2, ironSourceError: IronSourceError?) {
        // The error, which may be null, is passed on whatever adUnitCallback holds.
        listener.onNativeAdLoadFailed(ironSourceError)
    }

    fun p(adUnitCallback: p1_2) {
        val info: LevelPlayAdInfo? = adUnitCallback.c()
        if (info != null) {
            listener.b(info)
        }
    }

    fun q(adUnitCallback: p1_2) {}
}
