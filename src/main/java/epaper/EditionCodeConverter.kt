package epaper

/**
 * The city edition DAO's converter of edition code lists (EpaperDao holds one); the lists are
 * written as JSON text by the city edition insert adapter.
 */
class EditionCodeConverter
