/*
 * Creates ordered list holders; both entry points go through createOrderedListHolder, so the
 * holder class is chosen in one place.
 */
package app.feed.components

open class OrderedListViewHolderFactory : TextViewFactory() {

  override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
    // Without caller settings, the default movement state and the alternate no-op link handler are
    // used.
    return createOrderedListHolder(
      viewBinding as TextBinding,
      TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE,
      NoOpClickHandler.alternateInstance
    )
  }

  override fun newTextHolder(
    viewBinding: TitleViewHolder,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener
  ): TextComponentViewHolder {
    // The binding must be a TextBinding, or this cast throws.
    return createOrderedListHolder(viewBinding as TextBinding, movementMethodState, linkClickHandler)
  }

  fun createOrderedListHolder(
    viewBinding: TextBinding,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener
  ): OrderedListViewHolder {
    return OrderedListViewHolder(viewBinding, movementMethodState, linkClickHandler)
  }
}
