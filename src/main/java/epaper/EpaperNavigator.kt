package epaper

/** Opens an edition or shares it from an e-paper home row (the e-paper screen implements it). */
interface EpaperNavigator
