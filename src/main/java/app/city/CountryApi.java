/*
 * Retrofit interface with one suspend-style call that sends a GET for the user's country and
 * resumes with a CountryDTO.
 */
package app.city;

import retrofit2.http.GET;
import kotlin.coroutines.Continuation;

import androidx.annotation.WorkerThread;

import com.valbeto.libraries.core.network.authentication.data.remotedatasource.CountryDTO;

public interface CountryApi {

    @WorkerThread
    @GET("api/1.0/user/country")
    Object fetchCountry(Continuation<? super CountryDTO> continuation);

}
