package viewmodel

/** Why the GPS selection screen was opened. */
sealed class SelectionIntent {
    /** A plain location selection: the screen stays until the user submits. */
    object Default : SelectionIntent()

    /** The user's city is not available: the screen closes as soon as a valid city is saved. */
    object NonAccessibleCity : SelectionIntent()
}
