/*
 * Holds the Action enum and nothing else.
 */
package login

/** The login answer's parts the login flow reads: the action the server asks for after a login. */
object BaseLoginResponse {
    enum class Action { LOGGED_IN, REFER, REFERRAL }
}
