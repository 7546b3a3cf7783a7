/*
 * Retrofit interface for category preferences. One GET reads the saved categories into a
 * CategoriesPrefResponseDto, and one POST sends an ApiSaveCategoryRequestDto body and resumes with
 * a SavedCategoryResponseDto.
 */
package category.prefs;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import kotlin.coroutines.Continuation;

import androidx.annotation.WorkerThread;

import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.ApiSaveCategoryRequestDto;
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.CategoriesPrefResponseDto;
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.SavedCategoryResponseDto;

public interface CysaTraApi {

    /**
     * The leading slash resolves from the host root, while the POST path is relative to the base
     * URL.
     */
    @WorkerThread
    @GET("/api/1.0/user/prefs/cats")
    public Object fetchCategories(Continuation<? super CategoriesPrefResponseDto> category) ;

    /**
     * The request DTO is serialized as the body by the converter configured on the Retrofit
     * instance.
     */
    @WorkerThread
    @POST("api/1.0/user/prefs/cats")
    public Object saveCategories(
        @Body ApiSaveCategoryRequestDto apiSaveCategoryRequestDto, Continuation< ? super SavedCategoryResponseDto> category);
}
