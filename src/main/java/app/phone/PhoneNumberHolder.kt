package app.phone

import phonenumbers.PhoneNumberHelper

/**
 * Holds the phone number helper as a public field so callers can read it without an accessor.
 */
class PhoneNumberHolder(@JvmField val phoneNumberUtil: PhoneNumberHelper)
