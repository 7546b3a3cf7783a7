package locationremote

import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The app server's location selection calls (the user's preferences, as UserSyncApi's). */
interface LocationSelectionApi {

    /** Saves the states the user added and removed; [token] is the user's access token. */
    // path named by no file; made from the method name
    @POST("/api/1.0/user/prefs/save-state-selection")
    suspend fun saveStateSelection(@Body request: RajyaSelectionRequestDTO, @Header("at") token: String?): SaveRajyaResponseDTO
}
