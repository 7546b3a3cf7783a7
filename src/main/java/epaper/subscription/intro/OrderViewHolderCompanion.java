package epaper.subscription.intro;

/** Companion of OrderViewHolder (the e-paper list's subscription nudge row); holds nothing. */
public final class OrderViewHolderCompanion {}
