package app.links

/**
 * The url text a screen name is built from: the link itself, or an empty string when there is none.
 */
val String?.serializedUrl: String
    get() = this.orEmpty()
