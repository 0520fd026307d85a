/*
 * Groups unrelated static helpers, each folding a short, fixed sequence of calls into one method.
 * They cover Compose path building on a PathBuilder, Intent extras and flags, joining strings
 * before passing them to o0_2, Compose spacers and colors, and small arithmetic. The methods share
 * no state; each works only on its arguments and on objects reached through c.n(). D, B and p
 * close the path and return builder.nodes, while e, f and A return a fresh builder for the caller
 * to extend.
 */
package com.mbridge.msdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.mbridge.msdk.foundation.controller.c
import com.mbridge.msdk.foundation.same.report.l
import com.mbridge.msdk.foundation.tools.o0_2
import com.mbridge.msdk.foundation.tools.t0_2
import com.mbridge.msdk.setting.g
import com.mbridge.msdk.setting.h
import io.drasavia.databinding.FragmentMyAccountEditBinding
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountEditFragment
import java.lang.ref.WeakReference

abstract class a_2 {

    companion object {


        @JvmStatic
        fun v(
            input: String,
            startIndex: Int,
            layoutParams: RelativeLayout.LayoutParams,
            rule: Int
        ) {
            // The rule's anchor is the hash code of the suffix from startIndex, so for input "abc"
            // and startIndex 1 the anchor is "bc".hashCode(); a startIndex past the string's
            // length throws StringIndexOutOfBoundsException.
            layoutParams.addRule(rule, input.substring(startIndex).hashCode())
        }

        @JvmStatic
        fun a(value: Float): Int {
            // The Context comes from c.n().d(), not from the caller, and is passed with value to
            // t0_2.a, whose result is returned.
            val context = c.n().d()
            return t0_2.a(context, value)
        }

        @JvmStatic
        fun t(
            builder: PathBuilder,
            moveX: Float,
            moveY: Float,
            horizontalOffset: Float,
            verticalOffset: Float
        ) {
            // Moves to an absolute point, then draws two segments relative to it, so (1,2) with
            // offsets 3 and 4 leaves the pen at (4,6).
            builder.moveTo(moveX, moveY)
            builder.horizontalLineToRelative(horizontalOffset)
            builder.verticalLineToRelative(verticalOffset)
        }

        @JvmStatic
        fun D(
            builder: PathBuilder,
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float
        ): List<PathNode> {
            // Adds a relative smooth cubic curve whose first control point mirrors the previous
            // curve's second one, then closes it; the returned nodes hold every command added to
            // this builder so far, not only these.
            builder.reflectiveCurveToRelative(startX, startY, endX, endY)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun h(
            loadingState: h
        ): g {
            // The key passed to loadingState.d comes from c.n().b() rather than from the caller.
            val appId = c.n().b()
            return loadingState.d(appId)
        }

        @JvmStatic
        fun B(
            builder: PathBuilder,
            startX: Float,
            startY: Float,
            middleX: Float,
            middleY: Float
        ): List<PathNode> {
            // Both segments are absolute; close() then joins the end back to the last moveTo,
            // forming a triangle when one came before.
            builder.lineTo(startX, startY)
            builder.lineTo(middleX, middleY)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun p(
            builder: PathBuilder,
            offsetX: Float,
            offsetY: Float,
            endX: Float,
            endY: Float
        ): List<PathNode> {
            // Each segment starts where the previous one ended, so from (0,0) the offsets (2,0)
            // then (0,3) reach (2,3) before close() joins back.
            builder.lineToRelative(offsetX, offsetY)
            builder.lineToRelative(endX, endY)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun m(
            exception: Throwable,
            listener: com.mbridge.msdk.video.bt.component.a_2,
            campaignId: Any?,
            tag: String
        ): StringBuilder {
            // The message may be null and is forwarded as is; the returned builder is seeded with
            // tag for the caller to append to.
            val message = exception.message
            listener.a(campaignId, message)
            return StringBuilder(tag)
        }

        @JvmStatic
        fun l(
            array: LongArray,
            index: Int,
            action: (ULong) -> Any
        ): Any {
            // Reinterprets the signed bits, so -1L becomes 18446744073709551615; an index out of
            // range throws ArrayIndexOutOfBoundsException.
            val element = array[index]
            val uLongValue = element.toULong()
            return action(uLongValue)
        }

        @JvmStatic
        @Composable
        fun q(
            value: Float,
            modifier: Modifier.Companion
        ) {
            // value is read as dp, so 8f gives a Spacer 8.dp high.
            val customHeight = modifier.height(value.dp)
            Spacer(customHeight)
        }

        @JvmStatic
        fun n(
            map: LinkedHashMap<Any, ArrayList<Any>>,
            key: Any
        ): ArrayList<Any> {
            // Replaces any list already stored under key, dropping its entries, while the key
            // keeps its original position in the map's order.
            val newList = ArrayList<Any>()
            map.put(key, newList)
            return newList
        }

        @JvmStatic
        fun s(
            builder: PathBuilder,
            moveX: Float,
            moveY: Float,
            verticalOffset: Float
        ) {
            // Unlike D, B and p, this closes without returning the nodes, so the caller reads
            // builder.nodes itself.
            builder.lineTo(moveX, moveY)
            builder.verticalLineToRelative(verticalOffset)
            builder.close()
        }

        @JvmStatic
        fun r(
            intent: Intent,
            extras: Bundle,
            flags: Int,
            fromContext: Context,
            returnContext: Intent
        ) {
            // setFlags overwrites every flag already on intent, whereas j uses addFlags and keeps
            // them; the intent given to startActivity is returnContext.
            intent.putExtras(extras)
            intent.setFlags(flags)
            fromContext.startActivity(returnContext)
        }

        @JvmStatic
        fun o(
            collection: Iterable<Any>,
            message1: String,
            message2: Function1<*, *>,
            message3: String
        ): Iterator<Any> {
            val property = collection.iterator()
            return property
        }

        @JvmStatic
        fun C(
            tag: String,
            message: String,
            className: String
        ) {
            // tag and message are joined with no separator, so "Load:" and "ok" give "Load:ok"; w
            // below sends the same kind of string to o0_2.b instead of o0_2.a.
            val combinedMessage = StringBuilder(tag)
                .append(message)
                .toString()
            o0_2.a(className, combinedMessage)
        }

        @JvmStatic
        fun w(
            tag: String,
            message: String,
            className: String
        ) {
            val combinedMessage = StringBuilder(tag)
                .append(message)
                .toString()
            o0_2.b(className, combinedMessage)
        }

        @JvmStatic
        fun i(
            viewModel: MemberMyAccountEditFragment,
            resId: Int,
            messageTextView: TextView
        ): FragmentMyAccountEditBinding {
            // The text is resolved through viewModel's resources and set on messageTextView before
            // viewModel.binding is returned.
            val message = viewModel.getResources().getText(resId)
            messageTextView.setText(message)
            return viewModel.binding
        }

        @JvmStatic
        fun d(
            resId: Int
        ): Color {
            // The value of the toColorFromRes extension is wrapped in a Compose Color; despite the
            // local name, no ColorStateList is involved.
            val colorResValue = resId.toColorFromRes
            val colorStateList = Color(colorResValue)
            return colorStateList
        }

        @JvmStatic
        fun y(
            errorBuilder: StringBuilder,
            e: Throwable,
            tag: String
        ) {
            // The caller's builder is changed in place; a null message is appended as the text
            // "null".
            val message = e.message
            errorBuilder.append(message)
            o0_2.a(tag, errorBuilder.toString())
        }

        @JvmStatic
        fun u(
            e: Exception,
            errorBuilder: StringBuilder,
            tag: String
        ) {
            val message = e.message
            errorBuilder.append(message)
            o0_2.b(tag, errorBuilder.toString())
        }

        @JvmStatic
        fun j(
            intent: Intent,
            bundle: Bundle,
            flags: Int,
            ref: WeakReference<*>
        ): Any? {
            // addFlags keeps any flags already on intent; the referent is null once it has been
            // collected, so callers must check it.
            intent.putExtras(bundle)
            intent.addFlags(flags)
            return ref.get()
        }

        @JvmStatic
        fun k(
            composer: Composer,
            key: Int
        ): Any? {
            // Closes the current replace group before opening one under key, so it must run inside
            // an open group; an empty slot yields Composer.Empty.
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.rememberedValue()
        }

        @JvmStatic
        fun c(
            base: Int,
            rangeToAdd: IntRange
        ): Int {
            val range = rangeToAdd
            // Only the range's end is used: base 5 with 1..10 gives 15, and overflow wraps as
            // plain Int addition does.
            val endValue = range.endInclusive
            return endValue + base
        }

        @JvmStatic
        fun b(
            decimalValue: Int,
            byteToAdd: UInt
        ): Int {
            val uIntValue = byteToAdd
            // Unsigned addition gives the same bits as signed Int addition: 10u plus -1 is 9.
            val resultUInt = uIntValue + decimalValue.toUInt()
            return resultUInt.toInt()
        }

        @JvmStatic
        fun g(
            tag: String
        ): l {
            val builder = l.b_2(tag)
            val reportData = builder.a()
            return reportData
        }

        @JvmStatic
        fun A(
            x1: Float,
            y0: Float,
            offsetX: Float,
            offsetY: Float
        ): PathBuilder {
            // Both points are absolute coordinates despite the names offsetX and offsetY.
            val newPath = PathBuilder()
            newPath.moveTo(x1, y0)
            newPath.lineTo(offsetX, offsetY)
            return newPath
        }

        @JvmStatic
        fun z(
            tag: String,
            text1: String,
            text2: String
        ): Boolean {
            // Plain concatenation with no separator, so z("a", "b", "ab") is true and z("a", "b",
            // "a b") is false.
            val concatenatedText = tag + text1
            return text2 == concatenatedText
        }

        @JvmStatic
        fun x(
            tag: String,
            errorMessage: String,
            e: Throwable
        ) {
            // Appends the Throwable's toString, usually its class name and message; errorMessage
            // goes to o0_2.b as the first argument and the combined text as the second.
            val combined = StringBuilder(tag)
                .append(e)
                .toString()
            o0_2.b(errorMessage, combined)
        }

        @JvmStatic
        fun e(
            startX: Float,
            startY: Float
        ): PathBuilder {
            val newPath = PathBuilder()
            newPath.moveTo(startX, startY)
            return newPath
        }

        @JvmStatic
        fun f(
            startX: Float,
            startY: Float,
            relDx: Float,
            relDy: Float
        ): PathBuilder {
            val newPath = PathBuilder()
            // The segment is relative, so a start of (1,1) with (2,3) ends at (3,4).
            newPath.moveTo(startX, startY)
            newPath.lineToRelative(relDx, relDy)
            return newPath
        }
    }
}
