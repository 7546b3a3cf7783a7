/*
 * Empty type with no members, kept as SectionViewHolder's static Companion.
 */
package app.ui.holder;

public final class SectionHolderCompanion {}
