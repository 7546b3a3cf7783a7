package locationremote

import com.valbeto.features.locationselection.data.remotedatasource.GpsLocationRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveCityResponseDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.CityListDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaListDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The app server's location selection calls (the user's preferences, as UserSyncApi's). */
interface LocationSelectionApi {

    /**
     * The states to choose from, each with the user's saved selection; [isSynced] tells whether
     * the list was stored before (false on the first request after a fresh install).
     */
    // path named by no file; made from the method name
    @GET("/api/1.0/user/prefs/states")
    suspend fun fetchRajyaList(@Query("synced") isSynced: Boolean): RajyaListDTO

    /** Saves the states the user added and removed; [token] is the user's access token. */
    // path named by no file; made from the method name
    @POST("/api/1.0/user/prefs/save-state-selection")
    suspend fun saveStateSelection(@Body request: RajyaSelectionRequestDTO, @Header("at") token: String?): SaveRajyaResponseDTO

    /**
     * The cities of the states [states] (their ids, comma-separated) with the most cities a user may
     * choose (the city list sync's fetchCities).
     */
    // path named by no file; made from the method name
    @GET("/api/1.0/user/prefs/cities")
    suspend fun fetchCities(@Query("states") states: String): CityListDTO

    /** Saves the chosen states and cities (their ids); [token] is the user's access token. */
    // path named by no file; made from the method name
    @POST("/api/1.0/user/prefs/save-city-selection")
    suspend fun saveCitySelection(@Body request: CitySelectionRequestDTO, @Header("at") token: String?): SaveCityResponseDTO

    /**
     * The city and state of the device's location, matched by the server from the coordinates and
     * the geocoded addresses; [token] is the user's access token.
     */
    // path named by no file; made from the method name
    @POST("/api/1.0/user/prefs/gps-location")
    suspend fun sendGpsLocation(@Body request: GpsLocationRequestDTO, @Header("at") token: String?): GpsResponseDTO
}
