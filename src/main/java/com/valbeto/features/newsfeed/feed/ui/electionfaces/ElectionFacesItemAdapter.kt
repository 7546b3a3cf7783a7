/*
 * Shows a list of BigFacesCandidate items through FooterListAdapter, which also gets a
 * RetryStateItem wired to the caller's retry callback. Every item maps to one view type, whose
 * holder receives the image loader and a click listener. That listener drops clicks without a
 * valid adapter position before passing the position on.
 */
package com.valbeto.features.newsfeed.feed.ui.electionfaces

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.image2.ImageLoader
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.BigFacesCandidate

class ElectionFacesItemAdapter(
    private val glideImageLoader: ImageLoader,
    onItemClickListener: (Int) -> Unit,
    retryCallback: () -> Unit
) : FooterListAdapter<BigFacesCandidate>(
    diffCallback,
    RetryStateItem(retryCallback)
) {

    companion object {
        private const val ITEM_VIEW_TYPE_ELECTION_FACES = 1

        /**
         * Rows are matched by candidateId, and a matched row is rebound only when equals reports a
         * change, so an edit with the same id updates the row in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<BigFacesCandidate>() {
            override fun areItemsTheSame(
                oldItem: BigFacesCandidate,
                newItem: BigFacesCandidate
            ): Boolean {
                return oldItem.candidateId == newItem.candidateId
            }

            override fun areContentsTheSame(
                oldItem: BigFacesCandidate,
                newItem: BigFacesCandidate
            ): Boolean {
                return oldItem == newItem
            }

        }
    }


    /**
     * Inside this initializer the name resolves to the constructor parameter, so the wrapper calls
     * the caller's listener. NO_POSITION (-1) arrives when a holder is clicked while no longer
     * bound to a position.
     */
    private val onItemClickListener: (Int) -> Unit = { position ->
        if (position != RecyclerView.NO_POSITION) {
            onItemClickListener(position)
        }
    }

    /**
     * Ignores its argument and returns 1 for every item, so onCreateVH below always takes its
     * first branch for these rows.
     */
    override fun getViewType(itemViewType: Int): Int {
        return ITEM_VIEW_TYPE_ELECTION_FACES
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        // Any viewType other than 1 reaching this method throws IllegalArgumentException with no
        // message.
        return when (viewType) {
            ITEM_VIEW_TYPE_ELECTION_FACES -> {
                ElectionFacesItemViewHolder.create(
                    parent,
                    glideImageLoader,
                    onItemClickListener,
                )
            }

            else -> throw IllegalArgumentException()
        }
    }


}
