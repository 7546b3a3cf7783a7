/*
 * Factory whose holders are always BulletListMarkupRenderer instances over the shared text layout.
 */
package app.feed.components

/**
 * @see BulletListMarkupRenderer
 */
open class BulletListFactory: TextViewFactory() {
    /**
     * The generic path uses the default movement state and a no-op link handler.
     */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        return create(
            viewBinding = viewBinding as TextBinding,
            movementMethodState = TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE,
            linkClickHandler = NoOpClickHandler.alternateInstance
        )
    }

    /**
     * Casts the binding to TextBinding, so only bindings made by TextViewFactory fit; any other
     * type throws.
     */
    override fun newTextHolder(
        viewBinding: TitleViewHolder,
        movementMethodState: MovementState,
        linkClickHandler: LinkClickListener,
    ): TextComponentViewHolder {
        return create(
            viewBinding = viewBinding as TextBinding,
            movementMethodState = movementMethodState,
            linkClickHandler = linkClickHandler
        )
    }

    fun create(
        viewBinding: TextBinding,
        movementMethodState: MovementState,
        linkClickHandler: LinkClickListener
    ) = BulletListMarkupRenderer(viewBinding, movementMethodState, linkClickHandler)
}
