/*
 * Renders a live score card in a feed list, showing either a loader layout or a score layout, each
 * inflated lazily from its own view stub. bind draws the whole card, while bindWith takes the
 * previous item from a Payload and redraws only the sections whose data changed. Both paths go
 * through bindViewStub, which picks the layout from whether match detail is present and keeps each
 * inflated binding in a nullable field so later binds reuse it. The last bound auto-refresh data
 * is kept so window attach and detach can send CardShown and CardGone, and clicks are sent as
 * ShareClicked and CardClicked messages. Colors come from the item's widget colors for the current
 * theme, falling back to theme attributes resolved once at construction.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.arraySetOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemScoreFeedBinding
import com.valbeto.features.newsfeed.databinding.LayoutScoreFeedBinding
import com.valbeto.features.newsfeed.databinding.LayoutScoreLoaderFeedBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Inning
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MatchDetail
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MatchInfo
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreTeam
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.WidgetColor
import app.ui.corner.RoundedCorner
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load
import app.image2.toBitmapTransformation
import kotlin.math.roundToInt
import logging.LoggerHolder as Logs
import app.theme.ThemeUtils
import app.screen3.AdapterPayload
import app.screen3.AdapterViewHolder
import app.screen3.EventType

/**
 * Combines the message-sending base holder with AdapterViewHolder; the overrides near the end of
 * the class (bind, bindWith and the window callbacks) are the entry points, and every other method
 * is a private step below them.
 */
class ScoreCardViewHolder(
    private val itemScoreCardBinding: ItemScoreFeedBinding,
    private val imageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<ScoreFeedItem>(
    itemScoreCardBinding.root,
    adapterMessageCallback,
),
    AdapterViewHolder<ScoreFeedItem> {

    /**
     * Only one event type is accepted, and it is the same key that Payload reports, so
     * payload-driven rebinds arrive through bindWith as Payload instances.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(EventType.SCORE_FEED_ITEM_CHANGED)

    /**
     * Read once in pixels and rounded to a whole number, so a dimension of 7.6 px gives a radius
     * of 8.
     */
    private val thumbnailRadius: Int =
        itemView.context.resources.getDimension(R.dimen.base_corner_radius).roundToInt()

    /**
     * Stays null until the score stub is inflated and is then reused, because a ViewStub can be
     * inflated only once and is removed from the hierarchy afterwards.
     */
    private var layoutScoreFeedBinding: LayoutScoreFeedBinding? = null
    /**
     * Follows the same rule as the score binding: it is null until the loader stub is first
     * inflated and is reused afterwards.
     */
    private var layoutScoreLoaderFeedBinding: LayoutScoreLoaderFeedBinding? = null
    /**
     * Replaced on every bind, even when only the loader is shown, so the attach and detach
     * callbacks always report the widget that was bound last.
     */
    private var lastBindedWidgetData: AutoRefreshWidgetData? = null
    /**
     * Shared by both flag image loads, so both flags get the same rounded corners.
     */
    private val imageOptions = ImageOptions(
        transformations = listOfNotNull(RoundedCorner(thumbnailRadius).toBitmapTransformation()),
        size = ImageSize(0),
    )

    /**
     * These three values are captured from the item view's context when the holder is built, so
     * every later bind uses the same theme values.
     */
    private val isDarkMode: Boolean = ThemeUtils.isNightMode(itemView.context)
    private val defaultBgColor: Int =
        ThemeUtils.resolveColorAttr(R.attr.whiteBackgroundMain, itemView.context)
    private val defaultTextColor: Int =
        ThemeUtils.resolveColorAttr(R.attr.blackTextMain, itemView.context)

    /**
     * Runs on every score bind; setOnClickListener replaces the previous listener rather than
     * adding one, and neither message says which item was clicked.
     */
    private fun attachListener(layoutScoreFeedBinding: LayoutScoreFeedBinding) {
        with(layoutScoreFeedBinding) {
            btnShare.setOnClickListener { sendMessage(ShareClicked) }
            root.setOnClickListener { sendMessage(CardClicked) }
        }
    }

    /**
     * When scoreTeam is null, the flag, name and innings views keep whatever an earlier bind left
     * in them, and only the winner icon is updated.
     */
    private fun bindFirstTeam(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        scoreTeam: ScoreTeam?,
        matchDetail: MatchDetail?,
        inningCount: Int,
        widgetColor: WidgetColor?,
    ) {
        scoreTeam?.let {
            with(layoutScoreFeedBinding) {
                imageLoader.load(imgFirstTeam, it.flagImgUrl, imageOptions)
                tvTitleFirstTeam.text = it.teamNameLocal
                tvTitleFirstTeam.setTextColor(getWidgetTextColor(widgetColor))
                // Innings are matched to the team by teamId, not by position in the list; a team
                // with no match leaves innings null, which hides both score views.
                val inningScore = matchDetail?.teams?.find { team ->
                    team.teamId == it.teamId
                }?.innings
                bindFirstTeamInnings(
                    layoutScoreFeedBinding = layoutScoreFeedBinding,
                    innings = inningScore,
                    inningsCount = inningCount,
                    widgetColor = widgetColor,
                )
            }
        }

        // The icon shows when the ids are equal, and two nulls also compare equal: a missing team
        // together with a null winnerTeamId shows the icon.
        layoutScoreFeedBinding.imgFirstTeamWinner.isVisible =
            matchDetail?.winnerTeamId == scoreTeam?.teamId
    }

    /**
     * Fills the two score slots for the first team. When innings is null, both slots are hidden. A
     * missing slot shows the label_tb placeholder only when inningsCount allows it. For example,
     * with a count of 2 and one inning for this team, the first slot shows the score and the
     * second shows the placeholder. With a count of 0, both placeholders are hidden.
     */
    private fun bindFirstTeamInnings(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        innings: List<Inning>?,
        inningsCount: Int,
        widgetColor: WidgetColor?,
    ) {
        // This check and the let below are exclusive, so exactly one of the two branches runs.
        if (innings == null) {
            with(layoutScoreFeedBinding) {
                tvScoreFirstTeamFirstInning.isGone = true
                tvScoreFirstTeamSecondInning.isGone = true
            }
        }
        innings?.let {
            with(layoutScoreFeedBinding) {
                // getOrNull means an empty or one-element list yields null here instead of
                // throwing.
                val firstInning = it.getOrNull(FIRST)
                if (firstInning == null) {
                    // With the androidx isVisible setter, false sets GONE, so a count of 0
                    // collapses the slot entirely.
                    tvScoreFirstTeamFirstInning.isVisible = inningsCount >= 1
                    tvScoreFirstTeamFirstInning.setText(R.string.label_tb)
                    tvScoreFirstTeamFirstInning.setTextColor(getWidgetTextColor(widgetColor))
                    // The drawables are cleared because the view is reused and may still show a
                    // live marker from an earlier bind.
                    tvScoreFirstTeamFirstInning.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                firstInning?.let { inning ->
                    tvScoreFirstTeamFirstInning.isVisible = true
                    tvScoreFirstTeamFirstInning.text = inning.score
                    tvScoreFirstTeamFirstInning.setTextColor(getWidgetTextColor(widgetColor))
                    // The first team puts the live marker at the end of the score text, and the
                    // second team mirrors this at the start.
                    tvScoreFirstTeamFirstInning.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (inning.isCurrentInnings) R.drawable.baseline_circle_blink_red_8 else 0,
                        0,
                    )
                }
                val secondInning = it.getOrNull(SECOND)
                if (secondInning == null) {
                    // The placeholder shows only when the count is exactly 2, so a count of 1 or a
                    // count above 2 hides it.
                    tvScoreFirstTeamSecondInning.isVisible = inningsCount == 2
                    tvScoreFirstTeamSecondInning.setText(R.string.label_tb)
                    tvScoreFirstTeamSecondInning.setTextColor(getWidgetTextColor(widgetColor))
                    tvScoreFirstTeamSecondInning.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                secondInning?.let { inning ->
                    tvScoreFirstTeamSecondInning.isVisible = true
                    tvScoreFirstTeamSecondInning.text = inning.score
                    tvScoreFirstTeamSecondInning.setTextColor(getWidgetTextColor(widgetColor))
                    tvScoreFirstTeamSecondInning.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (inning.isCurrentInnings) R.drawable.baseline_circle_blink_red_8 else 0,
                        0,
                    )
                }
            }
        }
    }

    /**
     * The text color is taken from the info's own colorV2 when present, otherwise from the widget
     * text color. A null matchInfo clears the text but leaves the earlier color in place.
     */
    private fun bindInfoMessage(
        scoreFeedBinding: LayoutScoreFeedBinding,
        matchInfo: MatchInfo?,
        widgetColor: WidgetColor?,
    ) {
        matchInfo?.let {
            scoreFeedBinding.tvInfoMessage.text = it.text
            scoreFeedBinding.tvInfoMessage.setTextColor(
                it.colorV2?.colorInt
                    ?: getWidgetTextColor(widgetColor),
            )
        }
        if (matchInfo == null) {
            scoreFeedBinding.tvInfoMessage.text = ""
        }
    }

    private fun bindLiveTag(layoutScoreFeedBinding: LayoutScoreFeedBinding, isLive: Boolean?) {
        // Only an explicit true shows the tag; both null and false hide it.
        layoutScoreFeedBinding.tvLive.isGone = (isLive == true).not()
    }

    /**
     * Shows the score layout with the themed background and hides the loader if it was ever
     * inflated. A null old item triggers a full draw; otherwise only the changed sections are
     * redrawn.
     */
    private fun bindScoreCardFeedItem(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        newScoreFeedItem: ScoreFeedItem,
        oldScoreFeedItem: ScoreFeedItem?,
    ) {
        layoutScoreFeedBinding.root.apply {
            isGone = false
            setBackgroundColor(newScoreFeedItem.data.widgetColors?.getWidgetThemeBgColor(isDarkMode) ?: defaultBgColor)
        }
        // The loader binding may still be null if the loader stub was never inflated, hence the
        // safe call.
        layoutScoreLoaderFeedBinding?.root?.isGone = true
        attachListener(layoutScoreFeedBinding)

        if (oldScoreFeedItem == null) {
            bindScoreCardWithoutPayload(layoutScoreFeedBinding, newScoreFeedItem)
        } else {
            bindScoreCardWithPayload(layoutScoreFeedBinding, newScoreFeedItem, oldScoreFeedItem)
        }
    }

    /**
     * The title is always redrawn. The live tag and info message are redrawn only when their
     * values differ by equals. Each team section is redrawn when its team, the whole match detail
     * or the innings count changes, so any change in match detail redraws both teams.
     */
    private fun bindScoreCardWithPayload(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        newScoreFeedItem: ScoreFeedItem,
        oldScoreFeedItem: ScoreFeedItem,
    ) {
        val newWidgetTitle = newScoreFeedItem.data.widgetMeta.displayName
        bindWidgetTitle(layoutScoreFeedBinding, newWidgetTitle, newScoreFeedItem.data.widgetColors)

        val newIsLive = newScoreFeedItem.matchDetail?.isLive
        val oldIsLive = oldScoreFeedItem.matchDetail?.isLive
        if (oldIsLive != newIsLive) {
            bindLiveTag(layoutScoreFeedBinding, newIsLive)
        }

        val newInfo = newScoreFeedItem.matchDetail?.matchInfo
        val oldInfo = oldScoreFeedItem.matchDetail?.matchInfo
        if (oldInfo != newInfo) {
            bindInfoMessage(layoutScoreFeedBinding, newInfo, newScoreFeedItem.data.widgetColors)
        }

        // The count is the largest innings list among the teams. For example, lists of sizes 2 and
        // 1 give 2. Missing match detail, a null team list or an empty team list gives
        // MIN_INNING_COUNT, which is 0.
        val newTeamsInnings = newScoreFeedItem.matchDetail?.teams?.maxOfOrNull { it.innings.size } ?: MIN_INNING_COUNT
        val oldTeamsInnings = oldScoreFeedItem.matchDetail?.teams?.maxOfOrNull { it.innings.size } ?: MIN_INNING_COUNT

        // getOrNull makes a card with fewer than two teams pass null, which leaves that side's
        // views as they were.
        val newFirstScoreTeam = newScoreFeedItem.data.teams.getOrNull(FIRST)
        val oldFirstScoreTeam = oldScoreFeedItem.data.teams.getOrNull(FIRST)

        val newSecondScoreTeam = newScoreFeedItem.data.teams.getOrNull(SECOND)
        val oldSecondScoreTeam = oldScoreFeedItem.data.teams.getOrNull(SECOND)

        val newMatchDetail = newScoreFeedItem.matchDetail
        val oldMatchDetail = oldScoreFeedItem.matchDetail

        if (newFirstScoreTeam != oldFirstScoreTeam ||
            newMatchDetail != oldMatchDetail ||
            newTeamsInnings != oldTeamsInnings
        ) {
            bindFirstTeam(
                layoutScoreFeedBinding,
                newFirstScoreTeam,
                newMatchDetail,
                newTeamsInnings,
                newScoreFeedItem.data.widgetColors,
            )
        }

        if (newSecondScoreTeam != oldSecondScoreTeam ||
            newMatchDetail != oldMatchDetail ||
            newTeamsInnings != oldTeamsInnings
        ) {
            bindSecondTeam(
                layoutScoreFeedBinding,
                newSecondScoreTeam,
                newMatchDetail,
                newTeamsInnings,
                newScoreFeedItem.data.widgetColors,
            )
        }
    }

    /**
     * Draws every section without looking at any earlier item, which is the path used by bind.
     */
    private fun bindScoreCardWithoutPayload(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        scoreFeedItem: ScoreFeedItem,
    ) {
        // Set default data
        val widgetTitle = scoreFeedItem.data.widgetMeta.displayName
        bindWidgetTitle(
            layoutScoreFeedBinding = layoutScoreFeedBinding,
            widgetTitle = widgetTitle,
            colors = scoreFeedItem.data.widgetColors,
        )
        bindLiveTag(
            layoutScoreFeedBinding = layoutScoreFeedBinding,
            isLive = scoreFeedItem.matchDetail?.isLive,
        )
        bindInfoMessage(
            scoreFeedBinding = layoutScoreFeedBinding,
            matchInfo = scoreFeedItem.matchDetail?.matchInfo,
            widgetColor = scoreFeedItem.data.widgetColors,
        )

        // Both teams get the same count, so either side can show a placeholder for an inning the
        // other team has already started.
        val teamsInnings = scoreFeedItem.matchDetail?.teams?.maxOfOrNull { it.innings.size } ?: MIN_INNING_COUNT
        bindFirstTeam(
            layoutScoreFeedBinding = layoutScoreFeedBinding,
            scoreTeam = scoreFeedItem.data.teams.getOrNull(FIRST),
            matchDetail = scoreFeedItem.matchDetail,
            inningCount = teamsInnings,
            widgetColor = scoreFeedItem.data.widgetColors,
        )
        bindSecondTeam(
            layoutScoreFeedBinding = layoutScoreFeedBinding,
            scoreTeam = scoreFeedItem.data.teams.getOrNull(SECOND),
            matchDetail = scoreFeedItem.matchDetail,
            inningCount = teamsInnings,
            widgetColor = scoreFeedItem.data.widgetColors,
        )
    }

    /**
     * Mirrors bindFirstTeam for the second team's views, including the same winner comparison
     * where two nulls compare equal.
     */
    private fun bindSecondTeam(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        scoreTeam: ScoreTeam?,
        matchDetail: MatchDetail?,
        inningCount: Int,
        widgetColor: WidgetColor?,
    ) {
        scoreTeam?.let {
            with(layoutScoreFeedBinding) {
                imageLoader.load(imgSecondTeam, it.flagImgUrl, imageOptions)
                tvTitleSecondTeam.text = it.teamNameLocal
                tvTitleSecondTeam.setTextColor(getWidgetTextColor(widgetColor))
                val scores = matchDetail?.teams?.find { team -> team.teamId == it.teamId }
                    ?.innings
                bindSecondTeamInnings(
                    layoutScoreFeedBinding = layoutScoreFeedBinding,
                    innings = scores,
                    inningsCount = inningCount,
                    widgetColor = widgetColor,
                )
            }
        }

        layoutScoreFeedBinding.imgSecondTeamWinner.isVisible =
            matchDetail?.winnerTeamId == scoreTeam?.teamId
    }

    /**
     * Follows the same slot rules as bindFirstTeamInnings; the only difference is the side on
     * which the live marker appears.
     */
    private fun bindSecondTeamInnings(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        innings: List<Inning>?,
        inningsCount: Int,
        widgetColor: WidgetColor?,
    ) {
        if (innings == null) {
            with(layoutScoreFeedBinding) {
                tvScoreSecondTeamFirstInning.isGone = true
                tvScoreSecondTeamSecondInning.isGone = true
            }
        }
        innings?.let {
            with(layoutScoreFeedBinding) {
                val firstInning = it.getOrNull(FIRST)
                if (firstInning == null) {
                    tvScoreSecondTeamFirstInning.isVisible = inningsCount >= 1
                    tvScoreSecondTeamFirstInning.setText(R.string.label_tb)
                    tvScoreSecondTeamFirstInning.setTextColor(getWidgetTextColor(widgetColor))
                    tvScoreSecondTeamFirstInning.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                firstInning?.let { inning ->
                    tvScoreSecondTeamFirstInning.isVisible = true
                    tvScoreSecondTeamFirstInning.text = inning.score
                    tvScoreSecondTeamFirstInning.setTextColor(getWidgetTextColor(widgetColor))
                    // The marker goes in the start position here, while the first team uses the
                    // end position.
                    tvScoreSecondTeamFirstInning.setCompoundDrawablesWithIntrinsicBounds(
                        if (inning.isCurrentInnings) R.drawable.baseline_circle_blink_red_8 else 0,
                        0,
                        0,
                        0,
                    )
                }
                val secondInning = it.getOrNull(SECOND)
                if (secondInning == null) {
                    tvScoreSecondTeamSecondInning.isVisible = inningsCount == 2
                    tvScoreSecondTeamSecondInning.setText(R.string.label_tb)
                    tvScoreSecondTeamSecondInning.setTextColor(getWidgetTextColor(widgetColor))
                    tvScoreSecondTeamSecondInning.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                secondInning?.let { inning ->
                    tvScoreSecondTeamSecondInning.isVisible = true
                    tvScoreSecondTeamSecondInning.text = inning.score
                    tvScoreSecondTeamSecondInning.setTextColor(getWidgetTextColor(widgetColor))
                    tvScoreSecondTeamSecondInning.setCompoundDrawablesWithIntrinsicBounds(
                        if (inning.isCurrentInnings) R.drawable.baseline_circle_blink_red_8 else 0,
                        0,
                        0,
                        0,
                    )
                }
            }
        }
    }

    /**
     * Records the widget data first, then shows the loader when match detail is null and the score
     * layout otherwise. Each stub gets its listener before inflate() because the listener runs
     * inside that call. For example, a first bind with no detail inflates the loader; a later bind
     * with detail inflates the score layout, and bindScoreCardFeedItem then hides the loader.
     */
    private fun bindViewStub(
        newScoreFeedItem: ScoreFeedItem,
        oldScoreFeedItem: ScoreFeedItem?,
    ) {
        lastBindedWidgetData = newScoreFeedItem.autoRefreshWidgetData
        val matchDetail = newScoreFeedItem.matchDetail
        if (matchDetail == null) {
            // This hides the score layout only if it was inflated before; otherwise there is
            // nothing to hide.
            layoutScoreFeedBinding?.root?.isGone = true
            layoutScoreLoaderFeedBinding?.let { loaderScoreFeedBinding ->
                loaderScoreFeedBinding.root.isVisible = true
                loaderScoreFeedBinding.root.setBackgroundColor(
                    newScoreFeedItem.data.widgetColors?.getWidgetThemeBgColor(isDarkMode) ?: defaultBgColor,
                )
            } ?: run {
                // The listener captures this call's item for the background color. Since the stub
                // inflates only once, the listener is used only once.
                itemScoreCardBinding.stubScoreLoader.setOnInflateListener { _, inflated ->
                    val loaderScoreFeedBinding = LayoutScoreLoaderFeedBinding.bind(inflated)
                    layoutScoreLoaderFeedBinding = loaderScoreFeedBinding
                    loaderScoreFeedBinding?.root?.apply {
                        isVisible = true
                        val bgColor = newScoreFeedItem.data.widgetColors
                            ?.getWidgetThemeBgColor(isDarkMode)
                            ?: defaultBgColor
                        setBackgroundColor(bgColor)
                    }
                }
                itemScoreCardBinding.stubScoreLoader.inflate()
            }
        }

        // The stub's own listener performs the first score bind, so the old item passed in is used
        // even on that first inflation.
        if (matchDetail != null) {
            layoutScoreFeedBinding?.let { scoreFeedBinding ->
                bindScoreCardFeedItem(scoreFeedBinding, newScoreFeedItem, oldScoreFeedItem)
            } ?: run {
                itemScoreCardBinding.stubScoreItem.run {
                    setOnInflateListener { _, inflated ->
                        val scoreFeedBinding = LayoutScoreFeedBinding.bind(inflated)
                        layoutScoreFeedBinding = scoreFeedBinding
                        scoreFeedBinding?.run {
                            bindScoreCardFeedItem(
                                scoreFeedBinding,
                                newScoreFeedItem,
                                oldScoreFeedItem,
                            )
                        }
                    }
                    inflate()
                }
            }
        }
    }

    /**
     * A null title shows as empty text, since TextView treats null text as empty.
     */
    private fun bindWidgetTitle(
        layoutScoreFeedBinding: LayoutScoreFeedBinding,
        widgetTitle: String?,
        colors: WidgetColor?,
    ) {
        layoutScoreFeedBinding.tvWidgetTitle.text = widgetTitle

        val textColor = getWidgetTextColor(colors)
        layoutScoreFeedBinding.tvWidgetTitle.setTextColor(textColor)
    }

    private fun getWidgetTextColor(widgetColor: WidgetColor?): Int {
        // The widget's theme text color for the current mode is used when available, otherwise the
        // blackTextMain attribute color.
        return widgetColor?.getWidgetThemeTextColor(isDarkMode) ?: defaultTextColor
    }

    /**
     * FIRST and SECOND are list indices used for both teams and innings. MIN_INNING_COUNT is the
     * innings count used when no team list is available.
     */
    companion object {
        private const val FIRST = 0
        private const val MIN_INNING_COUNT = 0
        private const val SECOND = 1

        /**
         * Inflates the item layout using parent for layout parameters without attaching the view
         * to it.
         */
        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback,
        ): ScoreCardViewHolder {
            val view = ItemScoreFeedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return ScoreCardViewHolder(view, imageLoader, adapterMessageCallback)
        }
    }

    /**
     * Logs only when a logging tree is planted. It sends CardShown only after at least one bind
     * has stored widget data.
     */
    override fun attachedToWindow() {
        if (Logs.trees.isNotEmpty()) {
            Logs.forest.log(Log.VERBOSE, null, " attachedToWindow widgetId -> ${lastBindedWidgetData?.widgetId}")
        }
        lastBindedWidgetData?.let { sendMessage(CardShown(it)) }
    }

    /**
     * Sends just the widget id, not the full data that CardShown carries, and sends nothing when
     * either the data or its id is null.
     */
    override fun detachedFromWindow() {
        if (Logs.trees.isNotEmpty()) {
            Logs.forest.log(Log.VERBOSE, null, " detachedFromWindow widgetId -> ${lastBindedWidgetData?.widgetId}")
        }
        lastBindedWidgetData?.widgetId?.let { widgetId ->
            sendMessage(CardGone(widgetId))
        }
    }

    override fun bind(data: ScoreFeedItem) {
        if (Logs.trees.isNotEmpty()) {
            Logs.forest.log(Log.VERBOSE, null, " binding widget Id -> ${data.data.widgetMeta.id} ")
        }
        // Passes no old item, so the card is drawn in full.
        bindViewStub(newScoreFeedItem = data, oldScoreFeedItem = null)
    }

    override fun bindWith(data: ScoreFeedItem, payloads: List<AdapterPayload>, position: Int) {
        // Only the first payload is examined. When it is missing or not a Payload, the method
        // returns without redrawing anything.
        val oldFeedItem = (payloads.getOrNull(0) as? Payload)?.oldFeedItem ?: return
        if (Logs.trees.isNotEmpty()) {
            Logs.forest.log(Log.VERBOSE, null, " binding with payload widget Id -> ${data.data.widgetMeta.id} ")
        }
        bindViewStub(newScoreFeedItem = data, oldScoreFeedItem = oldFeedItem)
    }

    /**
     * Carries the item as it was before the change. Its key matches supportedKeys.
     */
    data class Payload(val oldFeedItem: ScoreFeedItem) : AdapterPayload {
        override val key: EventType
            get() = EventType.SCORE_FEED_ITEM_CHANGED
    }

    /**
     * Carries the whole auto-refresh data, while CardGone carries only the id.
     */
    data class CardShown(
        val widgetData: AutoRefreshWidgetData,
    ) : AdapterMessage

    data class CardGone(
        val widgetId: Long,
    ) : AdapterMessage

    /**
     * Sent from the share button; like CardClicked, it is a singleton with no item data.
     */
    object ShareClicked : AdapterMessage

    object CardClicked : AdapterMessage
}
