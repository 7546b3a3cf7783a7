package app.flow.continuations

/**
 * Saved GPS address lookup: ValidAddress with the address, or DefaultSingleton when none is
 * saved. Open (not sealed) because DefaultSingleton is Java.
 */
abstract class AddressResult
