/*
 * Adapts a ViewProvider to BaseMessageViewHolder by passing its itemView as the row view.
 */
package app.feed.components

import app.adapter.BaseMessageViewHolder

abstract class BaseViewHolder(viewBinding: ViewProvider) :
    BaseMessageViewHolder<Any?>(viewBinding.itemView)
