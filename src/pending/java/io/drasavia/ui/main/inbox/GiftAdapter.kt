/*
 * Lists inbox gifts in a RecyclerView, with an optional header row above them that counts
 * unreceived gifts about to expire. visibleHeader is recomputed from gifts on every call, and row
 * count, view type and gift index all depend on it. They stay consistent only while gifts is
 * unchanged between those calls. Binding a gift matches its item string to a GiftItemSet to choose
 * the card styling, then passes the gift and click listener to the data binding.
 */
package io.drasavia.ui.main.inbox

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellInboxGiftBinding
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.getVisible
import io.drasavia.library.extensions.isNotEmptyFunc
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.GiftItem
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import io.drasavia.utils.load

class GiftAdapter(
    val context: Context,
    var gifts: ObservableArrayList<GiftItem>,
    val clickListener: GiftFragment.OnActiveListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Header is shown while an unreceived gift expires within a day
    fun visibleHeader() = gifts.any { it.expireRemained < 86400 && !it.received }

    /**
     * View types: the header type is returned only for position 0, and only while the header is
     * visible.
     */
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    override fun getItemViewType(position: Int): Int =
        if (0 == position) if (visibleHeader()) TYPE_HEADER else TYPE_ITEM else TYPE_ITEM

    /**
     * Example: 5 gifts, 2 of them unreceived and under 86400 remaining, gives 6 rows, with row 0
     * being the header.
     */
    override fun getItemCount(): Int = gifts.count() + if (visibleHeader()) 1 else 0

    /**
     * The id is the adapter position, so a gift's id shifts by one when the header appears or
     * disappears.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Wraps a bare TextView that onCreateViewHolder creates without a layout.
     */
    inner class ItemHeaderHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        @SuppressLint("StringFormatInvalid")
        fun setContent(count: Int = 0) {
            // A zero count hides the header, and the text is then left empty.
            textView.setVisible(count > 0)
            // The text is reset before the three styled segments are added below.
            textView.text = ""

            if (textView.getVisible()) {
                // The placeholder number marks where the count is inserted in the formatted text
                val stringFormat = textView.context.getString(
                    R.string.gift_notice,
                    9999999999
                )
                // The left and right parts are the formatted text split around the placeholder
                // digits. getOrNull and orEmpty give an empty part if the placeholder sits at an
                // edge or is missing.
                val left = stringFormat.split(9999999999.toString()).getOrNull(0).orEmpty()
                val right = stringFormat.split(9999999999.toString()).getOrNull(1).orEmpty()
                textView.add(left, textColor = R.color.color787878, textSize = 12)
                // The count is drawn between the two parts in its own colour.
                textView.add(count.toString(), textColor = R.color.colorD90914, textSize = 12)
                textView.add(right, textColor = R.color.color787878, textSize = 12)
                textView.setPadding(24.toPx, 10.toPx, 24.toPx, 10.toPx)
            }
        }

        fun onDestroy() {
            textView?.destroy()
        }
    }

    inner class ItemGiftHolder(val binding: CellInboxGiftBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The inflated cell is not attached to parent (attachToRoot is false), since RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            ItemHeaderHolder(TextView(context))
        } else {
            ItemGiftHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.cell_inbox_gift,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHeaderHolder) {
            // Uses the same predicate as visibleHeader, so a visible header always gets a count of
            // at least 1.
            holder.setContent(gifts.filter { it.expireRemained < 86400 && !it.received }.count())
            return
        }

        if (holder is ItemGiftHolder) {
            val binding = holder.binding ?: return
            // Skips the header row when it is shown. Example: position 3 with a header maps to
            // gifts[2]. An index out of range makes the bind return silently.
            val gift = gifts.getOrNull(position - if (visibleHeader()) 1 else 0) ?: return
            val root = binding.root
            // Holders are recycled, so every bind first restores the active, clickable look.
            // Otherwise a dimmed received cell would pass its state to the next gift.
            binding.cellInboxGiftDate.setVisible(true)
            binding.cellInboxGiftActive.setVisible(true)

            binding.cellInboxGiftBg.isClickable = true
            binding.cellInboxGiftLayout.alpha = 1f
            binding.cellInboxGiftLayout.strokeWidth = 1.toPx
            binding.cellInboxGiftLayout.cardElevation = 4.toPx.toFloat()
            binding.cellInboxGiftBg.alpha = 1f

            var giftItemType: GiftItemSet? = null
            // Matches the raw item string against enum constant names.
            when (gift.item) {
                GiftItemSet.ad_ticket.name, GiftItemSet.coin.name, GiftItemSet.ticket.name -> {
                    // Received currency gifts are dimmed and flattened, lose their date and badge,
                    // and stop taking clicks.
                    if (gift.received) {
                        binding.cellInboxGiftLayout.alpha = 0.4f
                        binding.cellInboxGiftLayout.strokeWidth = 1.toPx
                        binding.cellInboxGiftLayout.cardElevation = 0f
                        binding.cellInboxGiftDate.setVisible(false)
                        binding.cellInboxGiftActive.setVisible(false)
                        binding.cellInboxGiftBg.isClickable = false
                    } else {
                        // Unreceived currency gifts get a rounded gradient badge.
                        binding.cellInboxGiftActive.setBackgroundDrawable(
                            R.color.colorD90914,
                            radius = 100f,
                            gradientColors = intArrayOf(
                                R.color.colorFEC841,
                                R.color.colorFFA840
                            )
                        )
                    }
                    giftItemType = GiftItemSet.findBy(gift.item)
                }

                GiftItemSet.chapter_unlock_coinback.name,
                GiftItemSet.chapter_unlock_discount.name,
                GiftItemSet.chapter_free_for_now.name -> {
                    // For chapter gifts, visibility and clickability follow received, but the card
                    // keeps full opacity. Exceptions here are only printed.
                    try {
                        binding.cellInboxGiftDate.setVisible(!gift.received)
                        binding.cellInboxGiftActive.setVisible(!gift.received)
                        binding.cellInboxGiftBg.isClickable = !gift.received

                        binding.cellInboxGiftLayout.alpha = 1f
                        binding.cellInboxGiftLayout.strokeWidth = 1.toPx
                        binding.cellInboxGiftLayout.cardElevation = 4.toPx.toFloat()
                        binding.cellInboxGiftBg.alpha = 1f
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // Chapter badges are outlined on a transparent background instead of filled.
                    binding.cellInboxGiftActive.setBackgroundDrawable(
                        android.R.color.transparent,
                        R.color.colorD90914,
                        1,
                        100f
                    )
                    giftItemType = GiftItemSet.findBy(gift.item)
                }

                else -> giftItemType = GiftItemSet.findBy(gift.item)
            }

            // Title, image and badge content are set only when the item string resolves to a
            // GiftItemSet.
            if (giftItemType != null) {
                binding.cellInboxGiftTitle.setVisible(false)
                // The title stays hidden unless the isNotEmptyFunc block runs for this title.
                gift.title.isNotEmptyFunc { title ->
                    binding.cellInboxGiftTitle.text = title
                    binding.cellInboxGiftTitle.setVisible(true)

                    giftItemType?.titleIcon?.let { icon ->
                        binding.cellInboxGiftTitle.text = "  $title"
                        binding.cellInboxGiftTitle.add(
                            root.context,
                            icon,
                            0,
                            20.toPx
                        )
                    }
                }

                // isMainIcon chooses between the icon on a coloured card and the plain thumbnail.
                // Exactly one of the two is visible.
                binding.cellInboxGiftImageBg.setVisible(giftItemType.isMainIcon)
                binding.cellInboxGiftThumbnail.setVisible(!giftItemType.isMainIcon)

                // With a null imageUrl, nothing is loaded into either view.
                gift.imageUrl?.let { url ->
                    if (giftItemType.isMainIcon) {
                        try {
                            if (giftItemType.mainIconTint != null) {
                                // The tint is applied only when the type defines one.
                                binding.cellInboxGiftImage.setColorRes(giftItemType.mainIconTint)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        binding.cellInboxGiftImage.load(url)
                        binding.cellInboxGiftImageBg.setCardBackgroundColor(
                            giftItemType.mainIconBg.toColorFromRes
                        )
                    } else {
                        binding.cellInboxGiftThumbnail.imageView.load(url)
                    }
                }

                // The badge text is cleared, then rebuilt from activeStyle: first is a string
                // resource, second is the text colour.
                binding.cellInboxGiftActive.text = ""
                giftItemType.activeStyle?.let {
                    binding.cellInboxGiftActive.add(
                        it.first.toStringFromRes,
                        textColor = it.second
                    )
                }
            }

            // The gift and listener are handed to the layout last. executePendingBindings applies
            // them immediately, so a recycled row never shows its previous gift's data.
            binding.data = gift
            binding.listener = clickListener
            binding.executePendingBindings()
        }
    }
}
