package epaper.subscription.intro

/** Receives the taps of the e-paper subscription nudge banner. */
interface NudgeHandler
