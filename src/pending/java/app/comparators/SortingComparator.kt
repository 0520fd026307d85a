/*
 * Compares two objects using one of sixteen orderings chosen by the constructor's code. Most
 * orderings hand both objects to static helpers of the imported library classes. Each branch casts
 * both arguments to the type it expects, so one comparator instance may only sort objects of that
 * type. An object of any other type throws ClassCastException partway through the sort.
 */
package app.comparators

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.a
import androidx.constraintlayout.core.utils.GridCore
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.I_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2

import java.io.File
import java.util.Comparator

import kotlin.Pair

// One comparator class serving several orderings, selected by code.
class SortingComparator(val code: Int) : Comparator<Any> {
	/**
	 * code is read on every call. Values 0 to 14 each pick their own branch, and every other
	 * value, negatives included, goes to the last branch.
	 */
	override fun compare(o1: Any, o2: Any): Int {
		return when (code) {
			0 -> ANRHandler.a(o1 as InstrumentData, o2 as InstrumentData)
			1 -> CrashHandler.b(o1 as InstrumentData, o2 as InstrumentData)
			2 -> ErrorReportHandler.c(o1 as ErrorReportData, o2 as ErrorReportData)
			3 -> LayoutNode.a(o1 as LayoutNode, o2 as LayoutNode)
			// Passes both Pairs to the imported a without looking at their components.
			4 -> a(o1 as Pair<*, *>, o2 as Pair<*, *>)
			5 -> GridCore.a(o1 as String, o2 as String)
			6 -> LeastRecentlyUsedCacheEvictor.a(o1 as CacheSpan, o2 as CacheSpan)
			7 -> SlowMotionData.Segment.b(o1 as SlowMotionData.Segment, o2 as SlowMotionData.Segment)
			// Has the same shape as case 7, but uses the ExoPlayer 2 Segment type, which has the
			// same simple name as the Media3 one.
			8 -> com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.b(o1 as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment, o2 as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment)
			9 -> BaseUrlExclusionList.a(o1 as BaseUrl, o2 as BaseUrl)
			// Has the same shape as case 6, but uses the ExoPlayer 2 cache classes instead of the
			// Media3 ones.
			10 -> com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor.a(o1 as com.google.android.exoplayer2.upstream.cache.CacheSpan, o2 as com.google.android.exoplayer2.upstream.cache.CacheSpan)
			// Uses natural Double order through Double.compareTo, so NaN sorts above positive
			// infinity and -0.0 sorts below 0.0.
			11 -> (o1 as Double).compareTo(o2 as Double)
			12 -> {
				// Example: if l.a gives 3 for o1 and 5 for o2, the result is 5 compared to 3,
				// which is positive. So o1 sorts after o2, and larger keys come first.
				val element1 = o1 as I_2
				val element2 = o2 as I_2
				// Reversed order: second element is compared against the first
				l.a(element2).compareTo(l.a(element1))
			}
			13 -> {
				val element1 = o1 as q_2
				val element2 = o2 as q_2
				// Uses the same descending order as case 12, but the key comes from each element's
				// h field.
				l.a(element2.h).compareTo(l.a(element1.h))
			}
			// Code 14 uses the d helper, and every code that reaches the default branch uses the c
			// helper on the same File pair.
			14 -> CrashlyticsReportPersistence.d(o1 as File, o2 as File)
			else -> CrashlyticsReportPersistence.c(o1 as File, o2 as File)
		}
	}
}
