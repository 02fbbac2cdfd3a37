/*
 * Retrofit endpoint declarations for the driving-rules content service. Paths are relative to
 * ApiClient's base URL, so the same path serves Ukrainian or Russian data, depending on the
 * language stored when the client was built. Several endpoints are declared twice for the same
 * path, once as a Call for blocking or enqueued use and once as an Rx Single or Observable.
 */
package ua.sylevio.datamodule.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

import ua.sylevio.datamodule.model.News;
import ua.sylevio.datamodule.model.School;
import ua.sylevio.datamodule.model.SudCity;
import ua.sylevio.datamodule.model.SudCityDetail;
import ua.sylevio.datamodule.model.Updates;
import ua.sylevio.datamodule.model.Versions;
import ua.sylevio.datamodule.model.ZakonCategory;
import ua.sylevio.datamodule.model.ZakonItem;
import ua.sylevio.datamodule.model.location.LocationItem;
import ua.sylevio.datamodule.model.mark.MarkCategory;
import ua.sylevio.datamodule.model.mark.MarksItem;
import ua.sylevio.datamodule.model.pdd.PddCategory;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public interface PddApi {
    @GET("api/dates")
    Call<Updates> getUpdates();

    @GET("api/signs")
    Call<List<ZnakiItem>> getZnakiData();

    @GET("api/signs")
    Single<List<ZnakiItem>> getZnakiDataRx();

    @GET("api/signscategory")
    Call<List<ZnakiCategory>> getZnakiCategories();

    @GET("api/school")
    Call<School> getSchool();

    @GET("api/block9")
    Call<School> getBlock();

    @GET("api/pdd")
    Call<List<PddCategory>> getPddCategories();

    @GET("api/pdd")
    Single<List<PddCategory>> getPddCategoriesRx();

    @GET("api/law")
    Call<List<PddItem>> getPddData();

    @GET("api/law")
    Single<List<PddItem>> getPddDataRx();

    @GET("api/versions")
    Single<Versions> getVersion();

    @GET("api/zakon")
    Call<List<ZakonCategory>> getZakonCategory();

    /**
     * The id is substituted into the path; for example, id 5 requests api/zakon/5 under the base
     * URL.
     */
    @GET("api/zakon/{id}")
    Call<List<ZakonItem>> getZakonItem(@Path("id") long id);

    @GET("api/location")
    Call<List<LocationItem>> getLocation();

    @GET("api/penalty")
    Call<List<PenaltyItem>> getPenalty();

    @GET
    Call<ResponseBody> getImage(@Url String image);

    @GET
    Observable<ResponseBody> getImageRx(@Url String image);

    @GET("api/marks")
    Call<List<MarksItem>> getRazmetkaData();

    @GET("api/marks")
    Single<List<MarksItem>> getRazmetkaDataRx();

    @GET("api/markcats")
    Call<List<MarkCategory>> getRazmetkaCats();

    @GET("api/sudcity")
    Call<List<SudCity>> getSudCities();

    @GET("api/sud/{id}")
    Call<SudCityDetail> getSudCityDetail(@Path("id") int id);

    /**
     * News is available only as a Single.
     */
    @GET("api/news")
    Single<List<News>> getNews();
}
