package app.analytics;

/**
 * A listener for updating the user input state.
 */
public interface UserInputEnabledListener {

    /**
     * The user input state update function.
     *
     * @param userInputEnabled whether user input is enabled
     */
    public void updateUserInputEnabledState(boolean userInputEnabled);
}
