/*
 * Holds the profile's dob and gender values, each a nullable string.
 */
package userprofile

data class UserProfileData(
    val dob: String?,
    val gender: String?
)
