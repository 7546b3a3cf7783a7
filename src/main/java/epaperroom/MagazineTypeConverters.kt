package epaperroom

/**
 * The type-converter class the epaper database declares (EpaperDatabase_Impl's required converters);
 * the magazine rows flatten their share info into columns themselves, so it converts nothing.
 */
class MagazineTypeConverters
