package app.phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Holds the phone number helper as a public field so callers can read it without an accessor.
 */
class PhoneNumberHolder(@JvmField val phoneNumberUtil: PhoneNumberUtil) {

    /**
     * The calling code of a number written with its leading plus ("+919876543210" gives "91");
     * null when the number can't be parsed.
     */
    fun getCountryCodeFromNumberStartWithPlus(phoneNumber: String): String? = try {
        phoneNumberUtil.parse(phoneNumber, null).countryCode.toString()
    } catch (e: NumberParseException) {
        null
    }
}
