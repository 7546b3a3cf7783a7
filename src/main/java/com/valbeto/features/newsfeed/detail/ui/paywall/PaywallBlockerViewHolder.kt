/*
 * Renders a paywall prompt as one row of the news detail list: header, HTML subheader, up to two
 * call-to-action buttons and, when the prompt is a "PAYWALL" and the remote variant is not
 * "control", up to two offer plan cards with a terms link. bindOfferPlan fills each card and
 * stores its OfferPlan in the card's tag. The plan click listeners read that tag into
 * selectedPlan, and the CTA listeners read selectedPlan only when tapped, so each CTA message
 * carries the plan tapped last. The first card is selected by simulating a click, so its listener
 * must be set first.
 */
package com.valbeto.features.newsfeed.detail.ui.paywall

import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.ui.binding3.LayoutOfferPlanBinding
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemPaywallBinding
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.features.newsfeed.detail.ui.NewsDetailRecyclerViewAdapter
import com.valbeto.libraries.newscommonmodels.detail.data.CtaData
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import app.util.DimensionUtils
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import tasks.util.TaskUtils
import app.util.Preconditions

class PaywallBlockerViewHolder(
    private val binding: ItemPaywallBinding,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<Any?>(binding.root, adapterMessageCallback) {
    /**
     * Extra top padding in pixels, added to the discount and duration labels on every
     * bindOfferPlan call.
     */
    private val tempFontTopPadding : Float = DimensionUtils.dpToPx(
        0f
    )
    /**
     * Last plan the user tapped. It stays null until a plan card is clicked, or when no plans are
     * bound, so CTA messages may carry null.
     */
    private var selectedPlan: OfferPlan? = null

    /**
     * Fills one plan card from offerPlan and puts the plan in contentLayout.tag, where the click
     * listeners read it back. The compact flag switches which of the two price and sticker views
     * are shown.
     */
    private fun bindOfferPlan(
        planViewBinding: LayoutOfferPlanBinding,
        offerPlan: OfferPlan,
        isCompactViewRequired: Boolean = false,
    ) {
        planViewBinding.contentLayout.visibility = View.VISIBLE
        planViewBinding.contentLayout.tag = offerPlan
        planViewBinding.sourceView.let {
            it.setPadding(
                it.paddingLeft,
                it.paddingTop + tempFontTopPadding.toInt(),
                it.paddingRight,
                it.paddingBottom
            )
            if (offerPlan.discountText.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the label's space, so cards with and without a
                // discount line up alike.
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                it.text = offerPlan.discountText
            }
        }

        planViewBinding.dateView.let {
            it.text = offerPlan.durationText
            it.setPadding(
                it.paddingLeft,
                it.paddingTop + tempFontTopPadding.toInt(),
                it.paddingRight,
                it.paddingBottom
            )
        }

        planViewBinding.titleView.let {
            val finalPrice = offerPlan.finalPrice
            it.text = finalPrice
        }

        planViewBinding.subtitleView.let {
            val finalPrice = offerPlan.finalPrice
            it.text = finalPrice
        }

        planViewBinding.primaryView.let {
            val stickerPrice = offerPlan.stickerPrice
            it.text = stickerPrice
            // Sticker price is the struck-through original price shown beside finalPrice.
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        planViewBinding.secondaryView.let {
            val stickerPrice = offerPlan.stickerPrice
            it.text = stickerPrice
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        planViewBinding.timeView.let {
            val planSubText = offerPlan.planSubText
            // Only null hides the sub text. An empty string still leaves the view visible, showing
            // nothing.
            if (planSubText != null) {
                it.visibility = View.VISIBLE
                it.text = planSubText
            } else {
                it.visibility = View.INVISIBLE
            }
        }
        // Compact mode is requested when there is exactly one plan: it hides primaryView and
        // titleView, shows secondaryView and subtitleView, sizes the date from a theme attribute
        // and gives it an 18dp start margin.
        if (isCompactViewRequired) {
            val context = planViewBinding.root.context
            val textSizeFromAttr = TaskUtils.getTextSizeFromAttr(R.attr.promptLabelTextSize, context)
            planViewBinding.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFromAttr)
            planViewBinding.primaryView.visibility = View.GONE
            planViewBinding.titleView.visibility = View.GONE
            planViewBinding.secondaryView.visibility = View.VISIBLE
            planViewBinding.subtitleView.visibility = View.VISIBLE
            // This cast requires dateView's parent to be a ConstraintLayout, or it throws
            // ClassCastException.
            val layoutParams = planViewBinding.dateView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = DimensionUtils.dpToPx(18)
            planViewBinding.dateView.layoutParams = layoutParams
        }
    }

    /**
     * Builds the terms text with a link span and shows the terms view. A tap on the link sends
     * TermsAndConditionClicked through the adapter callback.
     */
    private fun handleTermsAndCondition(context: Context) {
        val termsAndConditionTxt = context.getString(R.string.term_and_condition)
        val strToSpanned = SpannableString(termsAndConditionTxt)
        val termsAndConditionClickableSpan : ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                sendMessage(NewsDetailRecyclerViewAdapter.TermsAndConditionClicked)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
                // The link colour is read from a theme attribute on each draw, so it follows the
                // context's theme.
                textPaint.color = Preconditions.getColorFromAttr(R.attr.colorTermsAndConditionLink, context)
            }
        }
        // The span runs from the first "T&C" in the string resource to its end, so only that tail
        // of the text is underlined and clickable.
        val term = "T&C"
        strToSpanned.setSpan(
            termsAndConditionClickableSpan,
            strToSpanned.indexOf(term),
            strToSpanned.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A TextView passes taps to a ClickableSpan only when LinkMovementMethod is set.
        binding.textViewTNC.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewTNC.setText(strToSpanned)
        binding.textViewTNC.visibility = View.VISIBLE
    }

    override fun bind(data: Any?) {
        // The adapter must give this holder only PaywallPromptComponent items. Anything else
        // throws ClassCastException here.
        bind(data as DataItem.PaywallPromptComponent)
    }

    fun bind(data: DataItem.PaywallPromptComponent) {
        // Header and subheader are shown only when non-empty. Empty values leave the views as they
        // are.
        if (data.header.isNotEmpty()) {
            binding.textViewHeader.visibility = View.VISIBLE
            binding.textViewHeader.text = data.header
        }
        if (data.subHead.isNotEmpty()) {
            binding.textViewSubHeader.visibility = View.VISIBLE
            binding.textViewSubHeader.text = HtmlCompat.fromHtml(data.subHead, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // The first CTA drives the buy button and the second the "not now" button. CTAs past index
        // 1 are ignored, and a missing one leaves its button untouched.
        data.cta.getOrNull(0)?.let { cta: CtaData ->
            binding.btnBuyMembership.visibility = View.VISIBLE
            binding.btnBuyMembership.text = cta.text
            binding.btnBuyMembership.setOnClickListener {
                // selectedPlan is read when the button is tapped, not when it is bound, so a later
                // plan tap changes what is sent.
                sendMessage(
                    NewsDetailRecyclerViewAdapter.PaywallPromptClicked(
                        ctaType = cta.type,
                        ctaText = cta.text,
                        selectedPlan = selectedPlan
                    )
                )
            }
        }
        data.cta.getOrNull(1)?.let { cta: CtaData ->
            binding.btnNotNow.visibility = View.VISIBLE
            binding.btnNotNow.text = cta.text
            binding.btnNotNow.setOnClickListener {
                sendMessage(
                    NewsDetailRecyclerViewAdapter.PaywallPromptClicked(
                        ctaType = cta.type,
                        ctaText = cta.text,
                        selectedPlan = selectedPlan
                    )
                )
            }
        }

        // Plans are shown unless the experiment variant is "control"
        val planVariant = FeatureResolver.resolve(AppConfigKey.PAYWALL_PLANS_VARIANT) as String?
        if (data.subViewType == "PAYWALL" && planVariant != "control"){
            // A null or empty plan list in a paywall shows the shimmer placeholder instead of the
            // plan cards.
            if (!data.plans.isNullOrEmpty()) {
                binding.planSelection.visibility = View.VISIBLE
                binding.planShimmer.visibility = View.GONE
                // Only the first two plans are bound. With three plans the third is dropped. With
                // one plan, card 1 is bound in compact form and card 2 is never bound.
                for ((i, entry) in data.plans.take(2).withIndex()) {
                    // Each plan entry must be an OfferPlan, or this cast throws
                    // ClassCastException.
                    val plan = entry as OfferPlan
                    when (i) {
                        0 -> bindOfferPlan(binding.layoutOfferPlan1, plan, data.plans.size == 1)
                        1 -> bindOfferPlan(binding.layoutOfferPlan2, plan)
                    }
                }
                // Listeners are set before the default selection, because that selection works
                // through a click on card 1.
                setOnClickListenersForPlans()

                if (data.plans.isNotEmpty()) {
                    markDefaultPlanSelection()
                }
                val context = binding.root.context
                handleTermsAndCondition(context)
            } else {
                binding.planSelection.visibility = View.GONE
                binding.planShimmer.visibility = View.VISIBLE
            }
        }else{
            // Non-paywall prompts and the "control" variant hide both the plans and the shimmer.
            binding.planSelection.visibility = View.GONE
            binding.planShimmer.visibility = View.GONE
        }
    }

    /**
     * Each card's listener marks its own header selected, shows its check mark and colours its
     * time text as active. It also clears the other card and sets selectedPlan from the tapped
     * card's tag. A card with no OfferPlan tag ignores taps.
     */
    private fun setOnClickListenersForPlans() {
        binding.layoutOfferPlan1.contentLayout.setOnClickListener { view ->
            val offerPlan = view.tag as? OfferPlan
            offerPlan?.let { plan ->
                selectedPlan = plan
                binding.layoutOfferPlan1.headerLayout.isSelected = true
                binding.layoutOfferPlan2.headerLayout.isSelected = false
                binding.layoutOfferPlan1.ivPlanSelected.visibility = View.VISIBLE
                binding.layoutOfferPlan2.ivPlanSelected.visibility = View.INVISIBLE
                binding.layoutOfferPlan1.timeView.setTextColor(Preconditions.getColorFromAttr(R.attr.colorActionBarTextDefault,binding.root.context))
                binding.layoutOfferPlan2.timeView.setTextColor(Preconditions.getColorFromAttr(R.attr.color_grey_1_to_grey_2,binding.root.context))
            }
        }

        binding.layoutOfferPlan2.contentLayout.setOnClickListener { view ->
            val offerPlan = view.tag as? OfferPlan
            offerPlan?.let { plan ->
                selectedPlan = plan
                binding.layoutOfferPlan1.headerLayout.isSelected = false
                binding.layoutOfferPlan2.headerLayout.isSelected = true
                binding.layoutOfferPlan1.ivPlanSelected.visibility = View.INVISIBLE
                binding.layoutOfferPlan2.ivPlanSelected.visibility = View.VISIBLE
                binding.layoutOfferPlan2.timeView.setTextColor(Preconditions.getColorFromAttr(R.attr.colorActionBarTextDefault,binding.root.context))
                binding.layoutOfferPlan1.timeView.setTextColor(Preconditions.getColorFromAttr(R.attr.color_grey_1_to_grey_2,binding.root.context))
            }
        }
    }

    private fun markDefaultPlanSelection() {
        // performClick runs the card 1 listener set in setOnClickListenersForPlans, so plan 1
        // becomes selectedPlan as if it had been tapped.
        binding.layoutOfferPlan1.contentLayout.performClick()
    }

    companion object {
        /**
         * Inflates the paywall layout without attaching it to parent, as a RecyclerView needs. It
         * sets the fade drawable as the row background only when that drawable resolves.
         */
        fun from(
            parent: ViewGroup,
            adapterMessageCallback: AdapterMessageCallback,
        ): PaywallBlockerViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemPaywallBinding.inflate(layoutInflater, parent, false)
            AppCompatResources.getDrawable(
                parent.context,
                R.drawable.canvas_overlap_fade_bg
            )?.let {
                binding.root.background = it
            }
            return PaywallBlockerViewHolder(binding, adapterMessageCallback)
        }
    }
}
