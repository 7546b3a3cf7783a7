package app.login3

/** The user's login state as the login preferences hold it. */
enum class LoginState { LOGGED_IN, LOGGED_OUT }
