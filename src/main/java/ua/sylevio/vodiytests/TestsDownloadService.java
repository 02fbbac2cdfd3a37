/*
 * Downloads tickets, themes, questions, answers and their images from HOST through a Retrofit API
 * and stores them through DatabaseHelper. onHandleIntent runs a full download when the intent is
 * direct or stored data fails its check; otherwise it only refreshes themes changed since the
 * saved Updates timestamps. getTickets calls getQuestions for each ticket, and the question
 * loaders pass image links to handleImage/loadImage and help HTML to getParsedDescription, which
 * fetch files into the external cache dir. Progress is shared through progressCurrent and
 * progressMax, and each sendStatus broadcasts a percentage and refreshes one notification. Failed
 * responses become IOExceptions carrying the HTTP code, which end as ERROR or ACCESS_DENIED.
 */
package ua.sylevio.vodiytests;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.telvazo.R;
import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.model.Updates;
import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.QuestionImage;
import ua.sylevio.vodiytests.model.RealmInt;
import ua.sylevio.vodiytests.model.Theme;
import ua.sylevio.vodiytests.model.Ticket;

/**
 * IntentService runs onHandleIntent for queued intents one after another on a single worker
 * thread, and the synchronous network calls below block that thread.
 */
public class TestsDownloadService extends IntentService {
    public static final String ACTION_SHOW_TESTS =
            "ua.sylevio.vodiytests.action.ACTION_SHOW_TESTS";
    /**
     * Action of the broadcast sent by sendStatus, which carries EXTRA_STATUS (a Status) and
     * EXTRA_PROGRESS (an integer percentage of progressCurrent over progressMax).
     */
    public static final String ACTION_STATUS_UPDATE =
            "ua.sylevio.vodiytests.action.ACTION_STATUS_UPDATE";
    public static final String EXTRA_PROGRESS =
            "ua.sylevio.vodiytests.action.EXTRA_PROGRESS";
    /**
     * When true, onHandleIntent writes to a DatabaseHelper in the external cache dir and first
     * tries a full download there.
     */
    public static final String EXTRA_DIRECT =
            "ua.sylevio.vodiytests.action.EXTRA_DIRECT";
    public static final String EXTRA_STATUS = "status_extra";
    /**
     * An absent extra counts as false, and false caps tickets at number 5 and sets progressMax to
     * 170.
     */
    public static final String EXTRA_PREMIUM = "premium_extra";
    private static final String TAG = "TestsDownloadService";
    /**
     * Prefix added to relative image links in stored questions and image records;
     * getParsedDescription uses the file URL form of it instead.
     */
    private final String imagePathInDb = "/android_asset";
    /**
     * The tests host; the system property telvazo.tests.url points it elsewhere.
     */
    private static final String HOST = System.getProperty("telvazo.tests.url", "https://driving-tests.example");
    /**
     * Created per intent in onHandleIntent, and its realm is closed before each run returns.
     */
    private DatabaseHelper databaseHelper;
    private ITestsApi api;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Progress denominator: 2550 stays for premium runs, and onHandleIntent lowers it to 170
     * otherwise.
     */
    private int progressMax = 2550;
    /**
     * Rises by 1 per question handled or image found or loaded, and by 20 per ticket; nothing in
     * this class resets it.
     */
    private int progressCurrent = 0;
    /**
     * Set from EXTRA_PREMIUM in onHandleIntent; read by getTickets and by the retry intent in the
     * ERROR notification.
     */
    public boolean isPremium = false;

    public TestsDownloadService(String name) {
        super(name);
    }

    /**
     * Android instantiates the service through this public no-argument constructor; the name
     * passed to super names the worker thread.
     */
    public TestsDownloadService() {
        this(TestsDownloadService.class.getName());
    }

    /**
     * Premium is read from the application's ads helper, so the application context must be a
     * TelvazoApplication or the cast throws ClassCastException.
     */
    public static Intent getIntent(Context context) {
        boolean isPremium = ((TelvazoApplication) context.getApplicationContext()).getAdsHelper().isPremium();
        return new Intent(context, TestsDownloadService.class).putExtra(EXTRA_PREMIUM, isPremium);
    }

    /**
     * Forces a direct, premium run: all tickets, written to the external cache dir.
     */
    public static Intent getDownloadIntent(Context context) {
        return new Intent(context, TestsDownloadService.class).putExtra(EXTRA_DIRECT, true)
                .putExtra(EXTRA_PREMIUM, true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through PddApplication.wrap with a Locale built from the saved
        // language code before the service resolves strings such as notification texts.
        super.attachBaseContext(PddApplication.wrap(newBase, new Locale(Preferences.getLanguage(newBase))));
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Must be set before the first sendStatus, which posts a notification through it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        api = createApiClient();

        // Sent before progressMax is adjusted; with progressCurrent at 0 it reports 0 under either
        // denominator.
        sendStatus(Status.DOWNLOAD);
        // Stays DOWNLOAD unless the catch below changes it, and the finally block reports COMPLETE
        // only while it does.
        Status status = Status.DOWNLOAD;
        isPremium = intent.hasExtra(EXTRA_PREMIUM) && intent.getBooleanExtra(EXTRA_PREMIUM, false);
        if (!isPremium) progressMax = 170;
        String language = Preferences.getLanguage();

        // A direct download that finishes closes its realm, reports COMPLETE and returns here,
        // skipping the check path below; if it throws, execution falls through to that path.
        if (intent.getBooleanExtra(EXTRA_DIRECT, false)) {
            databaseHelper = new DatabaseHelper(getExternalCacheDir());
            try {
                getTickets(language);
                getThemes(language);
                getQuestions(language, 1001);
                // This return leaves before the outer try, whose finally block does the same.
                databaseHelper.closeRealm();
                sendStatus(Status.COMPLETE);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            databaseHelper = new DatabaseHelper(Utils.getStorageDir(this));
        }
        try {
            // && binds before ||, so this reads (premium and checkData fails) or (not premium and
            // checkDemoData fails); either case runs the full download.
            if (isPremium && !databaseHelper.checkData() || !isPremium && !databaseHelper.checkDemoData()) {
                getTickets(language);
                getThemes(language);
                getQuestions(language, 1001);
                // One extra step after all downloads, on top of the per-item increments.
                progressCurrent++;
            } else {
                // The update path runs only when stored data passed its check and the saved flag
                // asks for it; the flag is cleared only after getThemesUpdate returns without
                // throwing, so a failed update runs again next time.
                if (Preferences.getUpdates() != null && Preferences.getUpdates().isTestsShouldUpdate()) {
                    getThemesUpdate(language);
                    Updates updates = Preferences.getUpdates();
                    updates.setTestsShouldUpdate(false);
                    Preferences.setUpdates(updates);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The loaders throw IOException with the HTTP status code as message, so a 403
            // response arrives as "403"; an IOException thrown by execute itself carries another
            // message and ends as ERROR.
            if ("403".equals(e.getMessage())) {
                status = Status.ACCESS_DENIED;
                sendStatus(status);
            } else {
                status = Status.ERROR;
                sendStatus(status);
            }
        } finally {
            // Runs after success or failure, including after a failed direct attempt fell through
            // to this try.
            databaseHelper.closeRealm();
            if (status == Status.DOWNLOAD) sendStatus(Status.COMPLETE);
        }
    }

    /**
     * download image and add to database link
     *
     * @param link image link
     */
    private void handleImage(String link) {
        // Example: link "/img/q1.png" gives "/android_asset/img/q1.png", HOST + "/img/q1.png" and
        // the file name "q1.png"; the record is added to the database before loadImage fetches the
        // file.
        QuestionImage image = new QuestionImage(imagePathInDb + link, HOST + link, link.substring(link.lastIndexOf('/') + 1));
        databaseHelper.addImage(image);
        loadImage(image);
    }

    private void loadImage(QuestionImage image) {
        // The local path mirrors the server path under the external cache dir: stripping HOST from
        // the link leaves the relative part, e.g. cache dir + "/img/q1.png".
        String path = getExternalCacheDir().getPath() + image.realmGet$link().replace(HOST, "");
        image.realmSet$path(path);
        File file = new File(path);
        // An existing non-empty file counts as already downloaded and is not fetched again.
        if (file.exists() && file.length() > 0) {
            progressCurrent++;
        } else {
            // The request is asynchronous, so progressCurrent can rise after this method, and
            // after onHandleIntent, has returned.
            api.getImage(image.realmGet$link()).enqueue(new ImageTarget(image) {

                @Override
                protected void loaded(QuestionImage questionImage) {
                    progressCurrent++;
                }

                @Override
                protected void failed(QuestionImage questionImage) {
                    // A failure re-enqueues the same request with this same callback, so an image
                    // is retried until it loads.
                    if (questionImage != null) {
                        api.getImage(questionImage.realmGet$link()).enqueue(this);
                    }
                }
            });
        }
    }

    /**
     * download questions list and add to database
     *
     * @param language language code
     * @param ticket   id
     * @throws IOException on error
     */
    private void getQuestions(String language, int ticket) throws IOException {
        Call<List<Question>> call = api.getQuestions(language, ticket);
        Response<List<Question>> response = call.execute();
        if (response.isSuccessful() && response.body() != null) {
            for (Question q : response.body()) {
                if (q.getImage() != null) {
                    handleImage(q.getImage());
                    // The question then keeps the asset-prefixed path, e.g. "/img/q1.png" becomes
                    // "/android_asset/img/q1.png".
                    q.setImage(imagePathInDb + q.getImage());
                }
                // A question may come without help text.
                if (q.help != null) {
                    Document doc = Jsoup.parseBodyFragment(q.help);
                    q.help = getParsedDescription(doc).outerHtml();
                }
                // Answers are tagged with the question's ticket and theme only when none are
                // stored yet for this question id; addAnswers runs either way.
                if (!databaseHelper.hasAnswers(q.getId())) {
                    for (Answer a : q.getAnswers()) {
                        a.setTicket(q.getTicket());
                        a.setTheme(q.getTheme());
                    }
                }
                databaseHelper.addAnswers(q.getAnswers());
                progressCurrent++;
                sendStatus(Status.DOWNLOAD);
            }
            // Questions are stored as one batch after every question in the list has had its
            // images, help and answers handled.
            databaseHelper.addQuestions(response.body());
        } else {
            // A 403 ends as ACCESS_DENIED, any other failure as ERROR, which the user can retry.
            throw new IOException(String.valueOf(response.code()));
        }
    }

    /**
     * download themes list and add to database
     *
     * @param language language code
     * @throws IOException on error
     */
    private void getThemes(String language) throws IOException {
        Call<List<Theme>> call = api.getThemes(language, 6);
        Response<List<Theme>> response = call.execute();
        if (response.isSuccessful() && response.body() != null) {
            databaseHelper.addThemes(response.body());
        } else {
            // A 403 ends as ACCESS_DENIED, any other failure as ERROR, which the user can retry.
            throw new IOException(String.valueOf(response.code()));
        }
    }

    /**
     * update themes list and add to database
     */
    private void getThemesUpdate(String language) throws IOException {
        Call<List<Theme>> call = api.getThemes(language, 6);
        Response<List<Theme>> response = call.execute();
        if (response.isSuccessful() && response.body() != null) {
            Updates updates = Preferences.getUpdates();
            for (Theme theme : response.body()) {
                // Themes updated before the saved themes timestamp are skipped; the rest have
                // their questions fetched again through getQuestionsByTheme.
                if (theme.getUpdated().before(updates.getThemes())) {
                    continue;
                }
                Log.d(TAG, "update " + theme.getId() + " " + theme.title);
                getQuestionsByTheme(language, theme.getId());
            }

            // All returned themes are stored, skipped ones included.
            databaseHelper.addThemes(response.body());
        } else {
            // A 403 ends as ACCESS_DENIED, any other failure as ERROR, which the user can retry.
            throw new IOException(String.valueOf(response.code()));
        }
    }

    private void getQuestionsByTheme(String language, int theme) throws IOException {
        Call<List<Question>> call = api.getQuestionsByTheme(language, theme);
        Response<List<Question>> response = call.execute();
        // Read before the response check; the only caller runs when Preferences.getUpdates() was
        // non-null.
        Updates updates = Preferences.getUpdates();
        if (response.isSuccessful() && response.body() != null) {
            for (Question q : response.body()) {
                // Questions unchanged since the saved questions timestamp still advance progress,
                // so the bar moves across the whole theme.
                if (q.getUpdated().before(updates.getQuestions())) {
                    progressCurrent++;
                    sendStatus(Status.DOWNLOAD);
                    continue;
                }
                Log.d(TAG, "update " + q.getId() + " " + q.title);
                Question stored = databaseHelper.getQuestion(q.getId());
                // The fresh copy takes the stored theme, ticket and favorite flag, and its answers
                // the same theme and ticket, so storing it keeps those values; a question not
                // stored yet keeps what the server sent.
                if (stored != null) {
                    q.setTheme(stored.getTheme());
                    q.setTicket(stored.getTicket());
                    q.setFavorite(stored.isFavorite());
                    for (Answer a : q.getAnswers()) {
                        a.setTheme(stored.getTheme());
                        a.setTicket(stored.getTicket());
                    }
                }

                if (q.getImage() != null) {
                    handleImage(q.getImage());
                    q.setImage(imagePathInDb + q.getImage());
                }
                if (q.help != null) {
                    Document doc = Jsoup.parseBodyFragment(q.help);
                    q.help = getParsedDescription(doc).outerHtml();
                }
                databaseHelper.addAnswers(q.getAnswers());
                progressCurrent++;
                sendStatus(Status.DOWNLOAD);
            }
            databaseHelper.addQuestions(response.body());
        } else
            throw new IOException(String.valueOf(response.code()));
    }

    /**
     * download ticket list and add to database
     *
     * @param language language code
     * @throws IOException on error
     */
    private void getTickets(String language) throws IOException {
        Call<List<Ticket>> call = api.getTickets(language, 6);
        Response<List<Ticket>> response = call.execute();
        if (response.isSuccessful() && response.body() != null) {
            // Sorted by number ascending so the non-premium break below stops at the first ticket
            // past 5, e.g. numbers 1 to 5 load and 6 ends the loop.
            Collections.sort(response.body(), (ticket, t1) -> Integer.compare(ticket.getNumber(), t1.getNumber()));
            for (Ticket ticket : response.body()) {
                if (isPremium || ticket.getNumber() <= 5) {
                    Log.d(TAG, "ticket # " + ticket.getNumber());
                    getQuestions(language, ticket.getId());
                    // 20 steps per ticket on top of the one per question counted inside
                    // getQuestions.
                    progressCurrent += 20;
                } else
                    break;
            }
            // The whole sorted list is stored, including tickets whose questions were not loaded.
            databaseHelper.addTickets(response.body());
        } else {
            // A 403 ends as ACCESS_DENIED, any other failure as ERROR, which the user can retry.
            throw new IOException(String.valueOf(response.code()));
        }
    }

    private ITestsApi createApiClient() {
        // Both interceptors are network interceptors, so they see each request as sent; timeouts
        // are 10 s to connect and 20 s for reads and writes.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new AuthorizationInterceptor())
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        // The adapter is registered for exactly RealmList<RealmInt>, so only fields of that type
        // go through it.
        Type type = new TypeToken<RealmList<RealmInt>>() {
        }.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(type, new TypeAdapter<RealmList<RealmInt>>() {
                    @Override
                    public void write(JsonWriter out, RealmList<RealmInt> value) throws IOException {

                    }

                    @Override
                    public RealmList<RealmInt> read(JsonReader in) throws IOException {
                        // Reads a JSON array of integers, e.g. [3, 7] becomes RealmInt(3) and
                        // RealmInt(7); a value that is not an array makes beginArray throw.
                        RealmList<RealmInt> result = new RealmList<>();

                        in.beginArray();

                        while (in.hasNext()) {
                            RealmInt integer = new RealmInt(in.nextInt());
                            result.add(integer);
                        }

                        in.endArray();
                        return result;
                    }
                }).create();

        // Every call resolves against HOST and parses bodies with the Gson built above.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(HOST)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ITestsApi.class);
    }

    private void sendStatus(Status status) {
        Intent intent = new Intent(ACTION_STATUS_UPDATE);
        intent.putExtra(EXTRA_STATUS, status);
        // Integer division rounds down, e.g. 85 of 170 gives 50 and 1275 of 2550 also gives 50;
        // the notification gets the raw counts instead.
        intent.putExtra(EXTRA_PROGRESS, progressCurrent * 100 / progressMax);
        sendBroadcast(intent);
        updateNotification(status);
    }

    /**
     * Unlike handleImage, images found here are only downloaded, not added to the database.
     */
    private Document getParsedDescription(Document doc) {
        Elements elements = doc.getElementsByTag("img");

        for (Element img : elements) {
            String link = img.attr("src");
            QuestionImage image = new QuestionImage(imagePathInDb + link, HOST + link, link.substring(link.lastIndexOf('/') + 1));
            loadImage(image);
            // select on an element also matches the element itself, so imgs holds this img when it
            // has a src, and attr rewrites it in place.
            Elements imgs = img.select("img[src]");
            link = "file:///android_asset" + link;
            imgs.attr("src", link);
            Log.d(TestsDownloadService.class.getSimpleName(), "help image " + link);
        }
        return doc;
    }

    private void updateNotification(Status status) {
        // Built once and reused, so each status only overrides the fields it sets and keeps the
        // rest from earlier statuses.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(BitmapFactory
                            .decodeResource(getResources(),
                                    R.drawable.ic_test))
                    .setContentTitle(getString(R.string.load_tests));
        }
        Intent notificationIntent = null;

        switch (status) {
            case DOWNLOAD: {
                // DOWNLOAD clears the content intent, so tapping the progress notification does
                // nothing.
                notificationBuilder.setProgress(progressMax, progressCurrent, false)
                        .setContentIntent(null);
                break;
            }
            case COMPLETE: {
                notificationBuilder.setProgress(0, 0, false)
                        .setContentTitle(getString(R.string.load_comlite_title))
                        .setContentText(getString(R.string.load_comlite))
                        .setSmallIcon(R.drawable.ic_download_complite);


                notificationIntent = new Intent(ACTION_SHOW_TESTS);
                notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // Request code 125 with FLAG_UPDATE_CURRENT reuses one pending intent for
                // completion taps.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 125, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);
                break;
            }
            case ERROR: {
                notificationBuilder.setProgress(0, 0, false)
                        .setContentTitle(getString(R.string.load_error_title))
                        .setContentText(getString(R.string.load_error))
                        .setSmallIcon(R.drawable.ic_alert);

                // Tapping restarts this service as premium or not, as this run was; that run is
                // non-direct.
                notificationIntent = new Intent(this, TestsDownloadService.class).putExtra(EXTRA_PREMIUM, isPremium);
                // Request code 124 with FLAG_UPDATE_CURRENT refreshes the extras of an existing
                // pending intent, so the latest isPremium wins.
                PendingIntent pendingIntent = PendingIntent.getService(this, 124, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);
                break;
            }
            case ACCESS_DENIED: {
                // No tap action is set here; the content intent left over is the null set by the
                // DOWNLOAD status that every run sends first.
                notificationBuilder.setProgress(0, 0, false)
                        .setContentTitle(getString(R.string.load_error_title))
                        .setContentText(getString(R.string.load_denied))
                        .setSmallIcon(R.drawable.ic_alert);
                break;
            }
        }

        // Fixed id 234, so each status replaces the one notification and onTaskRemoved can cancel
        // it.
        notificationManager.notify(234, notificationBuilder.build());
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        notificationManager.cancel(234);
    }

    /**
     * Values broadcast in EXTRA_STATUS; an enum is Serializable, so it can travel as an intent
     * extra.
     */
    public enum Status {DOWNLOAD, ERROR, COMPLETE, ACCESS_DENIED}
}
