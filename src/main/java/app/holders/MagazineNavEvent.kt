package app.holders

/**
 * Where the magazine controller screen sends the user next: StaticItemOne closes it,
 * StaticItemTwo opens login, StaticItemThree opens the magazine screen.
 */
abstract class MagazineNavEvent
