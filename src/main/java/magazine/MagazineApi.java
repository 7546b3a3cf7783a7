package magazine;

import Cj.t_2;

import com.valbeto.epaper.magazine.data.MagazineApiResponse;

/**
 * Retrofit-style endpoint listing magazine editions for a date and filter, resolved through a
 * continuation.
 */
public interface MagazineApi {
    @Cj.f("/api/1.0/epaper/mag/editions/list")
    Object fetchEditions(@t_2("dt") String date, @t_2("filter") String filter, ji.d_2<? super MagazineApiResponse> continuation);
}
