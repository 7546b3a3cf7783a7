package app.ui.holder;

/** Companion of ItemViewHolder (the e-paper list's closing row); holds nothing. */
public final class ItemHolderCompanion {}
