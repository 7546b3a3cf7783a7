/*
 * A UserProfileResult variant that wraps the UserProfileData of a success.
 */
package app.features

import userprofile.UserProfileData

data class SuccessUserProfile(
    val userProfileData: UserProfileData,
) : UserProfileResult()
