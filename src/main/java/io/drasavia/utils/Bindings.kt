/*
 * Binding adapters let layout attributes drive view state: background colors from hex strings,
 * content badges and status labels, compound-drawable tinting, layout sizes and padding, image
 * loading through Glide, a permission check on focus, and the identity-provider list. Each adapter
 * is a static method that data binding calls with the attribute values whenever they change. The
 * url-based image adapters share the view tag R.id.load_image_tag through checkSameTag, so a
 * rebind with an unchanged url does not start a new load. The badge adapters share two pieces of
 * logic: mapping a status string onto StatusType, and treating a BadgeItem of type "event" as
 * active until its expireAt time.
 */
package io.drasavia.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter


import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import jp.wasabeef.blurry.Blurry

import io.drasavia.R
import io.drasavia.core.IdpIconVisibility
import io.drasavia.core.IdpService
import io.drasavia.library.extensions.addIcon
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.getVisible
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.view.image.RoundImageView
import io.drasavia.model.CommentsItem
import io.drasavia.model.ExternalIdpsItem
import io.drasavia.model.item.BadgeItem
import io.drasavia.model.item.BadgeType
import io.drasavia.model.item.ComicItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.StatusType
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.component.BaseFrameLayout
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.IdpComponent
import io.drasavia.ui.component.IdpListItem
import io.drasavia.ui.main.account.myaccount.IdpProcessListener

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import jp.wasabeef.glide.transformations.BlurTransformation

object Bindings {

    /**
     * Pairs a badge id string with a style resource; none has an empty id and the Permission_None
     * style.
     */
    enum class BadgeStyle(val id: String, val style: Int) {
        started(
            "started",
            R.style.Badge_Green
        ),
        event(
            "event",
            R.style.Event_Red
        ),
        updated(
            "updated",
            R.style.Badge_Orange
        ),
        completed(
            "completed",
            R.style.Badge_Blue
        ),
        `suspend`(
            "suspend",
            R.style.Badge_Grey
        ),
        none(
            "",
            R.style.Permission_None
        )
    }

    @JvmStatic
    @BindingAdapter("bindingColor")
    fun canvasColor(view: BaseFrameLayout, color: String?) {
        // A color may come with or without a leading '#', so "FF8800" and "#FF8800" parse the
        // same; null falls back to the platform transparent color.
        val canvasColor = if (color != null) {
            if (color.contains("#")) {
                Color.parseColor(color)
            } else {
                Color.parseColor("#$color")
            }
        } else {
            android.R.color.transparent.getToColorFromRes()
        }
        view.setBackgroundColor(canvasColor)
    }

    @JvmStatic
    @BindingAdapter("bindingUrl")
    fun canvasImage(view: BaseFrameLayout, url: String?) {
    }

    @JvmStatic
    @BindingAdapter("bindingText")
    fun canvasText(view: BaseFrameLayout, text: String) {
    }

    /**
     * Parses a hex color string the same way as canvasColor, but any parse exception is caught and
     * printed. An unparseable or null string falls back to the app's R.color.transparent instead
     * of crashing the bind.
     */
    private fun getColor(color: String?): Int {
        var r: Int? = null
        try {
            if (color != null) {
                r = if (color.contains("#")) {
                    Color.parseColor(color)
                } else {
                    Color.parseColor("#$color")
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        // r stays null both when color is null and when parsing threw, so both cases end in the
        // transparent fallback.
        return r ?: getColorFromRes(R.color.transparent)
    }

    @JvmStatic
    @BindingAdapter("bindingText", "bindingTextColor")
    fun canvasText(view: BaseFrameLayout, text: String, color: String) {
    }

    @JvmStatic
    @BindingAdapter("backgroundColor")
    fun setBackgroundColor(view: View, color: String?) {
        // Goes through getColor, so a malformed string such as "zz" gives a transparent background
        // rather than an exception.
        view.setBackgroundColor(getColor(color))
    }

    @JvmStatic
    @BindingAdapter("cardBackgroundColor")
    fun setCardBackgroundColor(view: CardView, color: String?) {
        view.setCardBackgroundColor(getColor(color))
    }

    @JvmStatic
    @BindingAdapter("contentBadge", "isRanking", "additionalText", "viewCount")
    fun setContentSubText(
        textView: TextView,
        contentBadge: BadgeItem?,
        isRanking: Boolean?,
        additionalText: String?,
        viewCount: String?
    ) {
        // Clears every compound drawable first so that a reused view does not keep the views icon
        // from the non-ranking branch when this bind takes another branch.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val endAt = contentBadge?.expireAt
        val today = Date().time
        // Milliseconds left until the badge expires; a badge with no expireAt gives 0, which still
        // passes the diff >= 0 test below and counts as active. For example, expireAt one hour
        // ahead gives 3,600,000.
        val diff = endAt?.let {
            it.time - today
        } ?: 0L
        // Only an unexpired "event" badge replaces the subtext; a null contentBadge makes the type
        // null, so the equals check is false and the else branch runs.
        if (contentBadge?.type.equals("event") && diff >= 0) {
            textView.setTextStyle(BadgeType.event.styleResId)
            textView.text = contentBadge?.label ?: ""
        } else {
            textView.setTextStyle(R.style.SubDesc)
            // A null isRanking counts as false, so the view-count layout is the default.
            if (isRanking ?: false) {
                textView.text = additionalText ?: ""
            } else {
                // The views icon is set only here, after the clear at the top, so only the
                // view-count layout shows it.
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_views, 0, 0, 0)
                textView.text = viewCount ?: ""
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("contentStatus", "contentBadge", "contentLabel")
    fun setContentBadge(textView: TextView, contentStatus: String?, contentBadge: String?, contentLabel: String?) {
        // Long labels end in an ellipsis instead of wrapping or being cut off mid-word.
        textView.ellipsize = TextUtils.TruncateAt.END
        // An "event" badge string shows the caller's label and skips the status mapping entirely;
        // a null contentBadge never matches.
        if (contentBadge.equals("event")) {
            textView.text = contentLabel
            textView.setTextStyle(BadgeType.event.styleResId)
            textView.visibility = View.VISIBLE
        } else {
            // Any status string that matches none of the four ids, null included, maps to
            // StatusType.none.
            var status = when (contentStatus) {
                StatusType.started.id -> StatusType.started
                StatusType.updated.id -> StatusType.updated
                StatusType.completed.id -> StatusType.completed
                StatusType.suspend.id -> StatusType.suspend
                else -> {
                    StatusType.none
                }
            }
            // The view is shown only when the mapped status has a non-empty id.
            textView.setVisible(status.id.isNotEmpty())

            // Label text and style are applied only when the previous line left the view visible,
            // so a hidden view keeps its old text.
            if (textView.getVisible()) {
                textView.text = status.labelResId.getToStringFromRes()
                textView.setTextStyle(status.styleResId)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("contentBadge")
    fun setContentEventLabel(textView: TextView, contentBadge: BadgeItem?) {
        // Text is cleared before the checks, so a missing, expired or non-event badge leaves an
        // empty label. Visibility is left unchanged in those cases.
        textView.text = ""
        contentBadge?.let {
            val endAt = it.expireAt
            val today = Date().time
            // Same expiry rule as setContentSubText: no expireAt counts as not expired.
            val diff = endAt?.let {
                it.time - today
            } ?: 0L
            // Only this branch sets text, style and visibility, so an active event badge is always
            // shown.
            if (it.type.equals("event") && diff >= 0) {
                textView.text = it.label
                textView.setTextStyle(BadgeType.event.styleResId)
                textView.visibility = View.VISIBLE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("contentStatus", "contentTitle")
    fun setContentTitle(textView: TextView, contentStatus: String?, contentTitle: String?) {
        // Same status mapping as setContentBadge; unknown or null strings become StatusType.none.
        var status = when (contentStatus) {
            StatusType.started.id -> StatusType.started
            StatusType.updated.id -> StatusType.updated
            StatusType.completed.id -> StatusType.completed
            StatusType.suspend.id -> StatusType.suspend
            else -> {
                StatusType.none
            }
        }

        textView.text = contentTitle
        // The title gets a status icon only when the mapped status has a drawableId; otherwise the
        // text is set without one.
        status.drawableId?.let {
            textView.addIcon(it)
        }
    }

    @BindingAdapter("android:drawableLeft")
    fun setDrawableLeft(textView: TextView, resourceId: Int) {
        // A resource id that yields no drawable leaves the compound drawables as they were.
        val drawable = ContextCompat.getDrawable(textView.context, resourceId)
        if (drawable != null) {
            // setCompoundDrawables does not size drawables itself, so the bounds are set to the
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textView.setCompoundDrawables(drawable, null, null, null)
        }
    }

    @JvmStatic
    @BindingAdapter("srcCompat")
    fun setSrcCompat(imageview: ImageView, resourceId: Int) {
        val drawable = ContextCompat.getDrawable(imageview.context, resourceId)
        if (drawable != null) {
            imageview.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    @BindingAdapter("drawableTintCompat")
    fun setDrawableTintCompat(textView: TextView, color: Int) {
        // compoundDrawables holds the start, top, end and bottom slots in order; empty slots are
        // null.
        val drawables = textView.compoundDrawables
        if (drawables.isEmpty()) return

        // Each non-null drawable is wrapped, and the wrapper replaces it in the array so the
        // tinted version is the one set back on the view.
        for (i in drawables.indices) {
            drawables[i]?.let {
                val wrappedDrawable = DrawableCompat.wrap(it)
                DrawableCompat.setTint(wrappedDrawable, color)
                // SRC_IN keeps the drawable's shape but replaces its pixels with the tint color.
                DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
                drawables[i] = wrappedDrawable
            }
        }

        // Reapplies all four slots in their original positions, with intrinsic bounds, so that the
        // wrapped drawables take effect.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    }

    @JvmStatic
    @BindingAdapter("android:htmltext")
    fun setHtmlText(textView: TextView, html: String?) {
        if (html != null) {
            // FROM_HTML_MODE_COMPACT separates block elements with a single line break. A null
            // html leaves the previous text in place.
            textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    @JvmStatic
    @BindingAdapter("visible")
    fun visible(view: View, value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.visibility = if (value) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("layoutHeight")
    fun setLayoutHeight(view: View, dimen: Float) {
        // Applied only when the parent is a ConstraintLayout; for any other parent the call does
        // nothing.
        if (view.layoutParams is ConstraintLayout.LayoutParams) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                dimen.toInt().getToPx()
            )
            // The Float is truncated before getToPx, so 12.7 is treated as 12.
            params.height = dimen.toInt().getToPx()
            view.layoutParams = params
            view.requestLayout()
        }
    }

    @JvmStatic
    @BindingAdapter("layoutMarginBottom")
    fun setLayoutMarginBottom(view: View, dimen: Float) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Only the bottom margin changes; the other three margins are copied from the current
            // params. Works with any parent whose params carry margins.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, dimen.toInt().getToPx())
            view.layoutParams = params
            view.requestLayout()
        }
    }

    @JvmStatic
    @BindingAdapter("layoutPaddingTop")
    fun setLayoutPaddingTop(view: View, paddingValueInDp: Float) {
        // Converts dp to pixels with the screen density; for example, 8dp at density 2.0 gives
        // 16px, and toInt truncates any fraction.
        val px =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingValueInDp, view.resources.displayMetrics)
                .toInt()
        // Left, right and bottom padding are reset to 0, not kept.
        view.setPadding(0, px, 0, 0)
    }


    @JvmStatic
    @BindingAdapter("onFocusChangeListener")
    fun onFocusChangeListener(view: AppCompatEditText, item: CommentsItem) {
        // The check runs each time the field gains focus; losing focus does nothing.
        view.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // item.contentType must be non-null here, and item.getContext() must be non-null
                // when an error message arrives, or the !! operators throw. On success nothing
                // happens; on failure the server message is shown in a dialog with an OK button.
                Api.service.getCheckPermission(
                    item.contentType!!,
                    item.contentId,
                    item.chapterId
                ).sendWithMessage(
                    {},
                    { _, _, msg ->
                        CGDialog(item.getContext()!!, false)
                            .set("", msg, "", "OK")
                            .show()
                    }
                )
            }
        }
    }

    @JvmStatic
    @BindingAdapter("publishDay")
    @SuppressLint("ResourceAsColor")
    fun setComicPublishDay(
        textView: TextView,
        contentItem: ContentItem
    ) {
    }

    @JvmStatic
    @BindingAdapter("publishDay")
    fun setComicPublishDay(textView: TextView, comicItem: ComicItem) {
        textView.text = comicItem.publishDay
    }

    /**
     * Passing a null badge makes the "event" check fail, so only the status path of
     * setContentBadge runs.
     */
    @JvmStatic
    @BindingAdapter("comicStatus")
    fun setComicStatus(textView: TextView, status: String?) = setContentBadge(textView, status, null, null)

    /**
     * Same delegation as setComicStatus, under the rankingStatus attribute.
     */
    @JvmStatic
    @BindingAdapter("rankingStatus")
    fun setRankingStatus(textView: TextView, status: String?) = setContentBadge(textView, status, null, null)

    @JvmStatic
    @BindingAdapter("iconBadge")
    fun setIconBadge(textView: TextView, icon: String?) {
        // A null or empty icon string hides the view.
        textView.setVisible(!icon.isNullOrEmpty())
        textView.text = icon
    }

    /**
     * Stores [tag] on the view under [key]; returns true when the view already held an equal tag.
     */
    fun View.checkSameTag(key: Int, tag: Any?): Boolean {
        // A null tag is never stored and always returns false, so binding null does not clear an
        // earlier url.
        if (tag != null) {
            if (getTag(key)?.equals(tag) == true) return true
            setTag(key, tag)
        }
        return false
    }

    @JvmStatic
    @BindingAdapter("url")
    fun loadImage(imageView: ImageView, url: String?) {
        // An unchanged url on rebind returns early and keeps the image already shown. A null url
        // also passes this check but loads nothing, so the previous image stays.
        if(imageView.checkSameTag(R.id.load_image_tag, url)) return
        // Only the url is passed here, without the placeholder color that the RoundImageView
        // variants use.
        url?.let {
            imageView.load(it)
        }
    }

    @JvmStatic
    @BindingAdapter("url")
    fun loadImage(roundImageView: RoundImageView, url: String?) {
        if (roundImageView.checkSameTag(R.id.load_image_tag, url)) return
        url?.let {
            roundImageView.imageView.load(it, R.color.holder_thumbnail)
        }
    }

    @JvmStatic
    @BindingAdapter("url", "rate")
    fun loadImage(roundImageView: RoundImageView, url: String?, rate: Float?) {
        // The aspect ratio is applied before the tag check, so a new rate takes effect even when
        // the url is unchanged.
        rate?.let {
            val lp = roundImageView.layoutParams
            // Height follows width times rate, truncated: width 300 and rate 1.5 give height 450.
            lp.height = (lp.width * (it)).toInt()
            roundImageView.layoutParams = lp
        }
        // From here on the behavior matches the single-url RoundImageView adapter, except that
        // adjustViewBounds is enabled before loading.
        if (roundImageView.checkSameTag(R.id.load_image_tag, url)) return
        url?.let {
            roundImageView.imageView.setAdjustViewBounds(true)
            roundImageView.imageView.load(it, R.color.holder_thumbnail)
        }
    }

    @JvmStatic
    @BindingAdapter("url", "effect")
    fun loadImage(roundImageView: RoundImageView, url: String?, requiredCertificatedMature: Boolean) {
        url?.let {
            // This branch skips checkSameTag and clears the stored url, so every bind reloads the
            // image.
            if (requiredCertificatedMature) {
                // Clearing the stored url means a later non-blurred bind with the same url will
                // load again and not keep the blurred image.
                roundImageView.setTag(R.id.load_image_tag, null)
                // Loads the image as a Bitmap, blurred by BlurTransformation with radius 20. DATA
                // caches the original downloaded data, not the transformed result.
                Glide.with(roundImageView.imageView).asBitmap()
                    .load(it)
                    .placeholder(R.color.holder_thumbnail)
                    .transform(
                        BlurTransformation(
                            20
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Bitmap> {
                        // Returning false lets Glide handle the failure normally, for example by
                        // showing the placeholder.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        // Once the blurred bitmap is ready, Blurry blurs it again (radius 25,
                        // sampling 2) into the same ImageView. Returning false lets Glide deliver
                        // the bitmap to its target as well.
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            resource.let {
                                val context = roundImageView.context
                                View(context).setTag("c")
                                Blurry.with(context)
                                    .radius(25)
                                    .sampling(2)
                                    .color(0)
                                    .from(it)
                                    .into(roundImageView.imageView)
                            }
                            return false
                        }
                    })
                    .into(roundImageView.imageView)
            } else {
                // The non-blurred path uses the shared url tag, so a repeated bind with the same
                // url skips the reload.
                if (roundImageView.checkSameTag(R.id.load_image_tag, url)) return
                roundImageView.imageView.load(it, R.color.holder_thumbnail)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["idpListener", "externalIdpsItemList"], requireAll = false)
    fun setIdpData(
        idpComponent: IdpComponent,
        idpListener: IdpProcessListener,
        externalIdpsItemList: ArrayList<ExternalIdpsItem>?
    ) {
        // Two lists are built: services to connect, and services already linked.
        val idpConnectList = arrayListOf<IdpListItem>()
        val idpConnectedList = arrayListOf<IdpListItem>()

        IdpService.values().forEach { service ->
            externalIdpsItemList?.forEach {
                // An enum constant matches an external item when its name, lowercased with
                // Locale.ROOT, equals the item's code; for example, a constant named ABC matches
                // code "abc".
                if (service.name.lowercase(Locale.ROOT) == it.code) {
                    // With a stored email the linked entry offers "remove"; without one it is
                    // shown as "connected" with the flag set to true.
                    if (!UserPreference.email.isNullOrEmpty()) {
                        idpConnectedList.add(
                            IdpListItem(
                                service.iconId,
                                service.label,
                                "remove",
                                R.string.profile_idp_remove.getToStringFromRes(),
                                false
                            )
                        )
                    } else {
                        idpConnectedList.add(
                            IdpListItem(
                                service.iconId,
                                service.label,
                                "connected",
                                R.string.profile_idp_connected.getToStringFromRes(),
                                true
                            )
                        )
                    }
                }
            }

            // A service is offered for connection only when an IdpIconVisibility entry with the
            // same name reports isMappingVisibility. This is checked for every service, whether or
            // not it is linked.
            IdpIconVisibility.values().forEach {
                if (it.isMappingVisibility() && it.name == service.name) {
                    idpConnectList.add(
                        IdpListItem(
                            service.iconId,
                            service.label,
                            "connect",
                            R.string.profile_idp_connect.getToStringFromRes(),
                            false
                        )
                    )
                }
            }
        }

        // If any service is linked, only the linked list is shown and the connect entries are
        // dropped. A null or unmatched externalIdpsItemList leaves the linked list empty, so the
        // connect list is shown.
        idpComponent.setItems(idpConnectedList.ifEmpty { idpConnectList }, idpListener)
    }
}
