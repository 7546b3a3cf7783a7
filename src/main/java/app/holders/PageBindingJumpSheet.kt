package app.holders

/** PageViewHolder's companion object (it holds nothing the code reads). */
class PageBindingJumpSheet
