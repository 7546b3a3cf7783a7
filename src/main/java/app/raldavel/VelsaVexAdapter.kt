/*
 * Binds a list of bottom-sheet cards to view holders chosen by each card's layout type, and
 * handles messages sent back from those holders using the hosting fragment and its view model. A
 * shown message marks the sheet as shown and tracks an impression. A dismiss message tracks the
 * dismissal and closes the sheet. A click message navigates the card's action, tracks the click
 * and closes the sheet. All tracking calls are launched in the fragment view model's
 * viewModelScope.
 */
package app.raldavel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.viewModelScope

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment as FragmentHost
import cardnavigation.VelsaVexNavigator as ActionNavigator
import app.prompt.PromptTracker

import card.actions.DefaultInstanceHolder
import card.actions.CardClicked as VelsaVexClickedMessage
import card.actions.VelsaVexDismissedMessage
import card.actions.VelsaVexViewHolderFactory as VelsaVexViewHolderDefault
import card.actions.VelsaVexViewHolderFirst
import card.actions.VelsaVexViewHolderSecond

import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard

import kotlinx.coroutines.launch

class VelsaVexAdapter(
    private val fragment: FragmentHost,
) : FooterListAdapter<GenericBottomSheetCard>(diffCallback, RetryStateItem {}) {

    companion object {
        /**
         * One diff callback is shared by every adapter instance, and it holds no state.
         */
        private val diffCallback = VelsaVexDiffCallback()
    }

    override fun getViewType(position: Int): Int {
        // The returned layoutType must be 0, 1 or 2, or onCreateVH throws for this position.
        return getItem(position).layout.layoutType
    }

    override fun onBindVH(holder: BaseMessageViewHolder<Any>, position: Int) {
        // requireNotNull throws IllegalArgumentException if the item at this position is null.
        holder.bind(requireNotNull(getItem(position)).layout)
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<*> {
        // Maps layout type to holder: 0 gives the first style, 1 the second and 2 the default
        // factory holder. For example, a card whose layoutType is 1 gets a
        // VelsaVexViewHolderSecond.
        return when (viewType) {
            0 -> VelsaVexViewHolderFirst.create(parent, messageCallback)

            1 -> VelsaVexViewHolderSecond.create(parent, messageCallback)

            2 -> VelsaVexViewHolderDefault.create(parent, messageCallback)

            else -> throw IllegalArgumentException("generic card of layout type $viewType not yet implemented")
        }
    }

    // Every branch only performs side effects. The result is always Unit cast to R, so callers
    // must treat the return value as Unit.
    override fun <R> handleMessage(position: Int, dataItem: GenericBottomSheetCard, message: AdapterMessage): R {
        when (message) {
            is DefaultInstanceHolder -> {
                val bottomSheetFragment = fragment
                val viewModel = bottomSheetFragment.viewModel
                // The tracking label is the typed layout's title, or fallbackData.title for the
                // default type, or null for any other layout.
                val label = when (val l = dataItem.layout) {
                    is com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1 -> l.title
                    is com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2 -> l.title
                    is com.valbeto.libraries.velsavex.model.cardtype.DefaultVelsaVex -> l.fallbackData.title
                    else -> null
                }
                viewModel.viewModelScope.launch {
                    // Both calls run in one coroutine, so the shown-state call runs before the
                    // impression is tracked.
                    viewModel.bottomSheetShownUseCase.invoke(viewModel.bottomSheetDeeplinkData.bottomSheetId)
                    val telemetry = viewModel.bottomSheetTelemetry
                    telemetry.trackPromptShown(dataItem.id, label)
                }
            }

            is VelsaVexDismissedMessage -> {
                val bottomSheetFragment = fragment
                // With no current card on the fragment, no dismiss event is tracked, but the sheet
                // is still dismissed below.
                bottomSheetFragment.bottomSheetCard?.let { card ->
                    val viewModel = bottomSheetFragment.viewModel
                    val label = when (val l = card.layout) {
                        is com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1 -> l.title
                        is com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2 -> l.title
                        is com.valbeto.libraries.velsavex.model.cardtype.DefaultVelsaVex -> l.fallbackData.title
                        else -> null
                    }
                    viewModel.viewModelScope.launch {
                        viewModel.bottomSheetTelemetry.trackPromptDismiss(card.id, label)
                    }
                }
                // dismissAllowingStateLoss closes the sheet even after the fragment's state has
                // been saved, where plain dismiss would throw.
                bottomSheetFragment.dismissAllowingStateLoss()
            }

            is VelsaVexClickedMessage -> {
                val action = message.action
                val bottomSheetFragment = fragment
                // requireContext throws if the fragment is not attached, so this branch needs a
                // live fragment. Navigation uses screenInfo.prev as the previous screen.
                ActionNavigator.handleVelsaVexAction(bottomSheetFragment.requireContext(), bottomSheetFragment.screenInfo.prev, action)
                val viewModel = bottomSheetFragment.viewModel
                val actionProp = message.actionProp
                viewModel.viewModelScope.launch {
                    // Both title and cta are null when the message carries no actionProp.
                    viewModel.bottomSheetTelemetry.trackPromptClick(dataItem.id, actionProp?.title, actionProp?.cta)
                }
                bottomSheetFragment.dismissAllowingStateLoss()
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // The cast is unchecked and erased at runtime, so it does not fail here.
        @Suppress("UNCHECKED_CAST")
        return Unit as R
    }
}
