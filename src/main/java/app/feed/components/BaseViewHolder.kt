package app.feed.components

import app.adapter.BaseRecyclerViewHolder

/**
 * Base for feed holders that takes its item view from a view provider.
 */
abstract class BaseViewHolder(viewBinding: ViewProvider) :
    BaseRecyclerViewHolder(viewBinding.itemView)
