package serialization2

/**
 * An [IllegalArgumentException] with the given message.
 *
 * @param msg The exception message.
 */
class SerializationArgumentException(
    msg: String,
) : IllegalArgumentException(msg) {
}
