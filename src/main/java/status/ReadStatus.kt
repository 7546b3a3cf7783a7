/*
 * A plain enum whose constants carry no data beyond their name and ordinal.
 */
package status

/**
 * Paywall state of the story being read: NONE before any check, OPENED once the story was let
 * through, CONTINUE once the reader chose to go on reading.
 */
enum class ReadStatus {
    NONE,
    OPENED,
    CONTINUE,
}
