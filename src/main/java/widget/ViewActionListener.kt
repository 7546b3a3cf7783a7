package widget

/**
 * The handler of a list row's actions (the magazine screen is the handler of its magazine rows);
 * the rows hold it, the screen implements it.
 */
interface ViewActionListener
