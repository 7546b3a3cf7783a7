package epaper

/** Receives the title taps of the e-paper screen (opens the location selection). */
interface EpaperListener
