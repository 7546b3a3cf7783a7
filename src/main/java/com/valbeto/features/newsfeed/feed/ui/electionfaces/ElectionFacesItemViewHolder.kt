/*
 * Binds one BigFacesCandidate into an inflated ItemElectionFacesBinding row: a candidate picture,
 * a party picture, a name, a constituency and a colored vote status. Both pictures load through
 * the injected ImageLoader from one shared ImageOptions, each copy changing only the request size.
 * The click listener is set once at construction and reads the holder's position when the click
 * happens, so a recycled holder reports its current row.
 */
package com.valbeto.features.newsfeed.feed.ui.electionfaces

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load
import app.ui.corner.CornerSizeConstants
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemElectionFacesBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.BigFacesCandidate

class ElectionFacesItemViewHolder(
    private val binding: ItemElectionFacesBinding,
    private val glideImageLoader: ImageLoader,
    private val onItemClickListener: (Int) -> Unit
) : BaseMessageViewHolder<Any?>(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false, leaving the RecyclerView to add the view to the parent
         * itself.
         */
        fun create(
            parent: ViewGroup,
            glideImageLoader: ImageLoader,
            onItemClickListener: (Int) -> Unit,
        ): ElectionFacesItemViewHolder {
            return ElectionFacesItemViewHolder(
                ItemElectionFacesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                glideImageLoader, onItemClickListener
            )
        }

        /**
         * The candidate image is requested at 256 and the party image below at 128, both passed as
         * ImageSize's single argument.
         */
        val CANDIDATE_IMAGE_SIZE =
            ImageSize(
                256,
            )

        val PARTY_IMAGE_SIZE =
            ImageSize(
                128,
            )
    }

    /**
     * overrideSize stays at CANDIDATE_IMAGE_SIZE in every copy made in bind, since those copies
     * change only size, so the party image keeps that override too. The corner list uses the zero
     * and half constants.
     */
    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.ic_placeholder_square,
        corners = listOf(CornerSizeConstants.zero, CornerSizeConstants.half),
        overrideSize = CANDIDATE_IMAGE_SIZE
    )

    /**
     * Running once here, not in bind, means rebinding a recycled holder never stacks extra
     * listeners.
     */
    init {
        attachListener()
    }

    private fun attachListener() {
        binding.root.setOnClickListener {
            onItemClickListener(bindingAdapterPosition)
        }
    }

    /**
     * The cast throws ClassCastException if the adapter passes anything but a BigFacesCandidate,
     * including null.
     */
    override fun bind(data: Any?) {
        bind(data as BigFacesCandidate)
    }

    fun bind(data: BigFacesCandidate) {
        val candidateSrc = data.candidateImg
        // Both load calls start from the same options and differ only in size, so the placeholder
        // and corners match on both images.
        glideImageLoader.load(
            binding.ivCandidatePic, candidateSrc,
            options = imageOptions.copy(
                size = CANDIDATE_IMAGE_SIZE
            )
        )
        val partySrc = data.partyImg
        glideImageLoader.load(
            binding.ivCandidateFlag, partySrc,
            options = imageOptions.copy(
                size = PARTY_IMAGE_SIZE
            )
        )
        binding.textCandidateName.text = data.displayName
        binding.textCandidateConstituency.text = data.constituencyDisplayName
        // The vote status supplies both the text and its color, so the two always change together.
        val voteStatus = data.voteStatus
        binding.textCandidateVoteCount.setTextColor(voteStatus.color.colorInt)
        binding.textCandidateVoteCount.text = voteStatus.text
    }
}
