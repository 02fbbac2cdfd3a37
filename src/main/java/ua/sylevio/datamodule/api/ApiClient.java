/*
 * Lazily builds one Retrofit implementation of PddApi. It sits on an OkHttp client with basic
 * logging and fixed timeouts, RxJava 2 call adapters, and a Gson that registers ItemConverter for
 * several Realm proxy classes. The base URL depends on the stored language and is read only when
 * the single instance is first created. A later language change therefore reaches requests only
 * after the process restarts.
 */
package ua.sylevio.datamodule.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.api.converter.ItemConverter;

public class ApiClient {

    private PddApi api;
    private static ApiClient instance;
    public static final String BASE_URL = "https://driving-rules.example/";

    private ApiClient(){
        api = createApiService().create(PddApi.class);
    }

    public static PddApi getApi() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance.api;
    }

    /**
     * The system property telvazo.content.url points the content host elsewhere.
     */
    public static String getBaseUrl(){
        String host = System.getProperty("telvazo.content.url", BASE_URL);
        // Russian content lives under a "ru/" path on the chosen host. Retrofit requires the base
        // URL to end with a slash; BASE_URL does and appending "ru/" keeps it so, but a host taken
        // from the property must end with one too.
        return Preferences.isRu()?host + "ru/":host;
    }

    private static Retrofit createApiService() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logger)
                .build();


        // createAsync makes Rx calls use OkHttp's own asynchronous dispatch, so subscribers need
        // no subscribeOn for the network work.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build();
    }

    private static Gson createGson() {

        GsonBuilder builder = new GsonBuilder();

        // The Class.forName calls run in order inside one chain. If a class is missing, the
        // adapters already registered stay, the rest are skipped, and the Gson is still built.
        try {
            builder.registerTypeAdapter(Class.forName("io.realm.PddCategoryRealmProxy"), new ItemConverter<>())
                    .registerTypeAdapter(Class.forName("io.realm.MarkCategoryRealmProxy"), new ItemConverter<>())
                    .registerTypeAdapter(Class.forName("io.realm.MarksItemRealmProxy"), new ItemConverter<>())
                    .registerTypeAdapter(Class.forName("io.realm.PddItemRealmProxy"), new ItemConverter<>())
                    .registerTypeAdapter(Class.forName("io.realm.ZnakiItemRealmProxy"), new ItemConverter<>())
                    .registerTypeAdapter(Class.forName("io.realm.ZnakiCategoryRealmProxy"), new ItemConverter<>());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return builder.create();
    }
}
