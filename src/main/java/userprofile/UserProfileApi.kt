package userprofile

import com.valbeto.features.userprofile.data.sources.remote.UpdateProfilePost
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The user's details (date of birth, gender) on the app's server: ProfileUpdateSource sends the
 * edited details with the app language and gets the stored profile back.
 */
interface UserProfileApi {

    // path named by no file; made from the method name
    @POST("/api/1.0/user/update-profile")
    suspend fun updateProfile(
        @Body post: UpdateProfilePost,
        @Header("language") language: String,
    ): UserProfileDTO
}
