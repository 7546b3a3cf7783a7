package app.userconfig3

/**
 * Takes a UserConfigApi instance at construction and exposes no members.
 */
class ConfigRepository(
    private val configAPIService: UserConfigApi
) {
    }
