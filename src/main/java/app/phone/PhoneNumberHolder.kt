package app.phone

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Holds the phone number helper as a public field so callers can read it without an accessor.
 */
class PhoneNumberHolder(@JvmField val phoneNumberUtil: PhoneNumberUtil)
