/*
 * Retrofit endpoints for the tests data: ticket and theme lists by language and data version, the
 * questions of one ticket or one theme, and any image by its full URL.
 */
package ua.sylevio.vodiytests;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.Theme;
import ua.sylevio.vodiytests.model.Ticket;

/**
 * The tests API. language is "uk" or "ru"; version is the version of the data set.
 */
public interface ITestsApi {

    @GET("api/tests/{language}/tickets/")
    Call<List<Ticket>> getTickets(@Path("language") String language, @Query("version") int version);

    @GET("api/tests/{language}/themes/")
    Call<List<Theme>> getThemes(@Path("language") String language, @Query("version") int version);

    /**
     * Example: getQuestions("uk", 12) requests api/tests/uk/tickets/12/ relative to the client's
     * base URL.
     */
    @GET("api/tests/{language}/tickets/{ticket}/")
    Call<List<Question>> getQuestions(@Path("language") String language, @Path("ticket") int ticket);

    @GET("api/tests/{language}/themes/{theme}/")
    Call<List<Question>> getQuestionsByTheme(@Path("language") String language, @Path("theme") int theme);

    @GET
    Call<ResponseBody> getImage(@Url String url);
}
