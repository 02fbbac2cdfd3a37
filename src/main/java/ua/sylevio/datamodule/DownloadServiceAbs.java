/*
 * Downloads content into the local database and fetches the images that content points to, as a
 * background service run by three intent actions. A full download requests each content section in
 * a fixed order. Image links found in signs, marks and rule texts are recorded as Image rows and
 * rewritten to local paths, and the files are then fetched by asynchronous ImageTarget calls whose
 * listener counts completions. An update check compares server update times with those saved in
 * Preferences and broadcasts when content is newer; the update action then reloads only the newer
 * sections. Progress goes out both as ACTION_DOWNLOAD_STATUS broadcasts and through the subclass's
 * notification manager.
 */
package ua.sylevio.datamodule;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

import retrofit2.Response;

import ua.sylevio.datamodule.api.ApiClient;
import ua.sylevio.datamodule.api.PddApi;
import ua.sylevio.datamodule.database.DatabaseHelper;
import ua.sylevio.datamodule.database.factory.classes.DatabaseItemImpl;
import ua.sylevio.datamodule.model.Image;
import ua.sylevio.datamodule.model.School;
import ua.sylevio.datamodule.model.SudCity;
import ua.sylevio.datamodule.model.SudCityDetail;
import ua.sylevio.datamodule.model.Updates;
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

public abstract class DownloadServiceAbs extends IntentService {

    /**
     * Actions other components listen for. Status broadcasts carry a "text" extra and sometimes a
     * "finish" or "error" flag. ACTION_UPDATE_AVAILABLE is broadcast by the update check and is
     * also accepted by onHandleIntent to run the selective update.
     */
    public static final String
            ACTION_DOWNLOAD_STATUS = "ua.jalnedex.telvazo.action.DOWNLOAD_STATUS",
            ACTION_UPDATE_AVAILABLE = "ua.jalnedex.telvazo.action.ACTION_UPDATE_AVAILABLE";
    /**
     * Actions and extra read by onHandleIntent. When EXTRA_DIRECT is true, the database goes to
     * getDownloadDir() and every image is fetched into the external cache.
     */
    protected static final String
            ACTION_DOWNLOAD = "ua.jalnedex.telvazo.action.DOWNLOAD",
            ACTION_UPDATE = "ua.jalnedex.telvazo.action.UPDATE",
            EXTRA_DIRECT = "ua.jalnedex.telvazo.action.EXTRA_DIRECT";
    private static final String TAG = DownloadServiceAbs.class.getSimpleName();
    /**
     * Prefix joined to each image path from the server to form the local path stored in Image rows
     * and item fields. isStored also uses it to recognize images bundled in assets.
     */
    private String imageDirPath = "/android_asset";
    /**
     * The images' host; the system property telvazo.images.url points it elsewhere.
     */
    private static final String IMAGE_HOST = System.getProperty("telvazo.images.url", "https://roadguide.example");
    /**
     * Set at the start of each onHandleIntent call, and read by the methods below and by the image
     * listener, so none of them may run before that setup.
     */
    private PddApi api;
    private DatabaseItemImpl<Image> imageFactory;
    private NotificationManagerAbs notificationManager;
    private DatabaseHelper databaseHelper;
    /**
     * Shared with the image listener: maxImageCount is the size of the current image batch and
     * currImageCount the number loaded so far. The finish broadcast fires when the two are equal.
     */
    private int maxImageCount = 0, currImageCount = 0;

    /**
     * Receives the result of every image request enqueued by this service.
     */
    private ImageTarget.LoadListener loadListener = new ImageTarget.LoadListener() {
        @Override
        public void loaded() {
            // currImageCount is read before it is incremented. With maxImageCount 3, the messages
            // show 0, 1 and 2 of 3, and the third call leaves the count at 3, which sends the
            // finish below.
            sendBroadcast(getUpdateStatusBroadcastIntent(getString(R.string.download_images_params, currImageCount++, maxImageCount)));
            if (currImageCount == maxImageCount) {
                notificationManager.updateDownload(R.string.download_finish, R.string.download_finish_desc, true);
                sendBroadcast(getUpdateStatusBroadcastIntent(R.string.download_finish).putExtra("finish", true));
            }
        }

        @Override
        public void failed(@Nullable Image image) {
            // A failed image is requested again with the same listener, possibly under a path that
            // ImageTarget changed. A null image, sent after an unknown host, ends with a
            // no-internet error instead.
            if (image != null)
                api.getImage(image.getLink()).enqueue(new ImageTarget(image).setLoadListener(loadListener));
            else
                notificationManager.updateDownload(R.string.download_error, R.string.no_internet, true);
        }
    };

    public DownloadServiceAbs(String name) {
        super(name);
    }

    public DownloadServiceAbs() {
        super(DownloadServiceAbs.class.getName());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the locale saved in Preferences, so every getString here, and thus
        // each status text, uses the app language.
        super.attachBaseContext(PddApplication.wrap(newBase, new Locale(Preferences.getLanguage())));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        api = ApiClient.getApi();
        notificationManager = getNotificationManager();

        // EXTRA_DIRECT picks the database location: getDownloadDir() when true, null otherwise,
        // passed to DatabaseHelper as given.
        databaseHelper = new DatabaseHelper(Preferences.getLanguage(),
                intent.getBooleanExtra(EXTRA_DIRECT, false)
                        ? getDownloadDir()
                        : null);
        // Built on databaseHelper's Realm, so it shares the lifetime that closeRealm ends at the
        // bottom of this method.
        imageFactory = new DatabaseItemImpl<Image>(Image.class
                , databaseHelper.getRealm()) {
            @Override
            protected String sortedBy() {
                return "name";
            }
        };
        // Full download. Sections run in this order, and any exception skips the rest and reports
        // an error through both the notification and a broadcast.
        if (ACTION_DOWNLOAD.equals(intent.getAction())) {
            try {
                getPdd();
                getMarks();
                getZnaki();
                getZakon();
                getPenalties();
                getLocations();
                getSudCity();
                getBlock();
                // Without EXTRA_DIRECT no image is fetched here. A direct download that fetches
                // images reports its finish when the last one is loaded.
                if (intent.getBooleanExtra(EXTRA_DIRECT, false))
                    downloadImagesDirect();
                // With maxImageCount at 0 the listener never runs, so the finish is sent here.
                if (!intent.getBooleanExtra(EXTRA_DIRECT, false) || maxImageCount == 0)
                    sendBroadcast(getUpdateStatusBroadcastIntent(R.string.download_finish).putExtra("finish", true));
            } catch (Exception e) {
                Log.d(TAG, e.getMessage(), e);
                notificationManager.updateDownload(R.string.download_error, R.string.download_error_desc, true);
                sendBroadcast(getUpdateStatusBroadcastIntent(R.string.download_error).putExtra("error", true));
            }
        } else if (ACTION_UPDATE.equals(intent.getAction())) {
            // Update check: caches the school and block text if missing, then compares update
            // times. Errors here are only printed; no status broadcast is sent.
            try {
                getBlock();
                getUpdates();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ACTION_UPDATE_AVAILABLE.equals(intent.getAction())) {
            // Selective reload, reached when the ACTION_UPDATE_AVAILABLE intent is delivered to
            // this service.
            update();
        }

        // Runs for every non-null intent, including one with an unknown action.
        databaseHelper.closeRealm();
    }

    /**
     * Requests the school and block text only when Preferences lacks them. A null block body
     * leaves the block empty, so a later call asks again.
     */
    private void getBlock() throws IOException {
        if (Preferences.getSchool() == null)
            Preferences.setSchool(api.getSchool().execute().body());
        if (Preferences.getBlock().isEmpty()) {
            School block = api.getBlock().execute().body();
            if (block != null) {
                Preferences.setBlock(block.getText());
            }
        }
    }

    @Override
    public void onDestroy() {
        // notificationManager is still null if the service stops before handling any non-null
        // intent.
        if (notificationManager != null)
            notificationManager.deleteDownload();
        super.onDestroy();
    }

    /**
     * Requests the city list, then one detail request per city, attaching each detail before the
     * whole list is stored in one set call. An unsuccessful list response stores nothing and
     * throws nothing.
     */
    private void getSudCity() throws IOException {
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.sudcity_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.sudcity_subtitle, false);
        Response<List<SudCity>> sudCitiesResponse = api.getSudCities().execute();
        if (sudCitiesResponse != null && sudCitiesResponse.body() != null) {
            for (SudCity sudCity : sudCitiesResponse.body()) {
                Response<SudCityDetail> sudCityDetailResponse = api.getSudCityDetail(sudCity.getId()).execute();

                sudCity.setDetails(sudCityDetailResponse.body());
            }
            databaseHelper.getSudCityCategoryFactory().set(sudCitiesResponse.body());
        }
    }

    /**
     * Compares each server update time with the saved Updates. A newer content section sends
     * ACTION_UPDATE_AVAILABLE but leaves the saved content times unchanged, so the broadcast
     * repeats on each check until update() saves the new ones.
     */
    private void getUpdates() throws IOException {
        final Response<Updates> response = api.getUpdates().execute();
        if (response.isSuccessful()) {
            Updates old = Preferences.getUpdates();
            Updates updates = response.body();
            // With nothing saved yet, the server's Updates becomes the baseline and no broadcast
            // is sent.
            if (old != null) {
                if (updates.getPdd().after(old.getPdd()) || updates.getMarks().after(old.getMarks()) || updates.getMarkcats().after(old.getMarkcats())
                        || updates.getSigns().after(old.getSigns()) || updates.getSignscategory().after(old.getSignscategory())
                        || updates.getLaw().after(old.getLaw()) || updates.getLocation().after(old.getLocation())
                        || updates.getPenalty().after(old.getPenalty())) {
                    Intent updateAvailable = new Intent(ACTION_UPDATE_AVAILABLE);
                    sendBroadcast(updateAvailable);
                }
                // Once testsShouldUpdate is true it is kept, and question and theme times are no
                // longer copied. While it is false, it turns true if either time is newer, and the
                // new times are saved so the same change is not counted twice.
                if (!old.isTestsShouldUpdate()) {
                    old.setTestsShouldUpdate(updates.getQuestions().after(old.getQuestions()) || updates.getThemes().after(old.getThemes()));
                    old.setQuestions(updates.getQuestionsString());
                    old.setThemes(updates.getThemesString());
                    Preferences.setUpdates(old);
                }
            } else
                Preferences.setUpdates(updates);
        } else {
            // A failed request ends the check; the next launch checks again.
            throw new IOException(String.valueOf(response.code()));
        }
    }

    /**
     * Reloads each section whose server time is newer than the saved one, then saves the server's
     * Updates as the new baseline.
     */
    private void update() {
        try {
            final Response<Updates> response = api.getUpdates().execute();
            if (response.isSuccessful()) {
                Updates old = Preferences.getUpdates();
                Updates updates = response.body();
                if (old != null) {
                    if (updates.getPdd().after(old.getPdd()))
                        getPdd();
                    if (updates.getMarks().after(old.getMarks()) || updates.getMarkcats().after(old.getMarkcats()))
                        getMarks();
                    if (updates.getSigns().after(old.getSigns()) || updates.getSignscategory().after(old.getSignscategory()))
                        getZnaki();
                    if (updates.getLaw().after(old.getLaw()))
                        getZakon();
                    if (updates.getLocation().after(old.getLocation()))
                        getLocations();
                    if (updates.getPenalty().after(old.getPenalty()))
                        getPenalties();
                    // The tests flag carries over from the saved Updates and turns true when
                    // question or theme times are newer, so the new baseline keeps a pending tests
                    // update.
                    updates.setTestsShouldUpdate(old.isTestsShouldUpdate());
                    if (!updates.isTestsShouldUpdate()) {
                        updates.setTestsShouldUpdate(updates.getQuestions().after(old.getQuestions()) || updates.getThemes().after(old.getThemes()));
                    }
                    Preferences.setUpdates(updates);
                } else
                    Preferences.setUpdates(updates);
            } else {
                throw new IOException(String.valueOf(response.code()));
            }
        } catch (Throwable e) {
            // An error midway leaves sections reloaded before it stored, but the new baseline is
            // not saved, so they are compared again next time.
            Log.d(TAG, e.getMessage(), e);
            notificationManager.updateDownload(R.string.download_error, R.string.download_error_desc, true);
            sendBroadcast(getUpdateStatusBroadcastIntent(R.string.download_error).putExtra("error", true));
        } finally {
            // Runs after success or error alike, so an error broadcast is followed by a finish
            // broadcast. downloadImages(true) fetches only images not yet stored.
            downloadImages(true);
            notificationManager.updateDownload(R.string.download_finish, R.string.download_finish_desc, true);
            sendBroadcast(getUpdateStatusBroadcastIntent(R.string.download_finish).putExtra("finish", true));
        }
    }

    /**
     * Supplied by the subclass at the start of each onHandleIntent.
     */
    protected abstract NotificationManagerAbs getNotificationManager();

    /**
     * Stores sign categories, then items. A failed category request throws with the HTTP code
     * before any item is fetched. resolveImage rewrites each item's description and image to local
     * paths and records their Image rows before the list is stored.
     */
    private void getZnaki() throws IOException {
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.znaki_cats_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.znaki_cats_subtitle, false);
        Response<List<ZnakiCategory>> znakiCategoryResponse = api.getZnakiCategories().execute();
        if (znakiCategoryResponse.isSuccessful() && znakiCategoryResponse.body() != null) {
            databaseHelper.getZnakiCategoryFactory().set(znakiCategoryResponse.body());
        } else {
            throw new IOException(String.valueOf(znakiCategoryResponse.code()));
        }
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.znaki_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.znaki_subtitle, false);

        List<ZnakiItem> znakiItems = api.getZnakiData().execute().body();
        for (ZnakiItem znakiItem : znakiItems)
            resolveImage(znakiItem);
        databaseHelper.getZnakiItemFactory().set(znakiItems);
    }

    /**
     * Same order and failure rule as getZnaki, applied to marks.
     */
    private void getMarks() throws IOException {
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.marks_cats_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.marks_cats_subtitle, false);
        Response<List<MarkCategory>> marksCategoryResponse = api.getRazmetkaCats().execute();
        if (marksCategoryResponse.isSuccessful() && marksCategoryResponse.body() != null) {
            List<MarkCategory> marksCats = marksCategoryResponse.body();
            databaseHelper.getMarksCategoryFactory().set(marksCats);
        } else {
            throw new IOException(String.valueOf(marksCategoryResponse.code()));
        }
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.marks_cont_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.marks_cont_subtitle, false);
        List<MarksItem> marksItems = api.getRazmetkaData().execute().body();
        for (MarksItem marksItem : marksItems)
            resolveImage(marksItem);
        databaseHelper.getMarksItemsFactory().set(marksItems);
    }

    /**
     * Same pattern for pdd categories and items. Only the img tags inside each item's text are
     * rewritten and recorded.
     */
    private void getPdd() throws IOException {
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.pdd_cats_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.pdd_cats_subtitle, false);
        Response<List<PddCategory>> pddCategory = api.getPddCategories().execute();
        if (pddCategory.isSuccessful() && pddCategory.body() != null) {
            List<PddCategory> pddCats = pddCategory.body();
            databaseHelper.getPddCategoryFactory().set(pddCats);
        } else {
            throw new IOException(String.valueOf(pddCategory.code()));
        }
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.pdd_cont_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.pdd_cont_subtitle, false);
        List<PddItem> pddItems = api.getPddData().execute().body();

        for (PddItem pddItem : pddItems)
            resolveImage(pddItem);
        databaseHelper.getPddItemFactory().set(pddItems);
    }

    /**
     * One item request per category, and each category is stored with its items as soon as they
     * arrive. An error midway leaves the earlier categories stored.
     */
    private void getZakon() throws IOException {
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.zakon_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.zakon_subtitle, false);
        Response<List<ZakonCategory>> zakonCategory = api.getZakonCategory().execute();
        if (zakonCategory.isSuccessful() && zakonCategory.body() != null) {
            for (ZakonCategory category : zakonCategory.body()) {
                List<ZakonItem> zakonItems = api.getZakonItem(category.getId()).execute().body();
                RealmList<ZakonItem> realmZakonItems = new RealmList<>();
                realmZakonItems.addAll(zakonItems);
                category.setZakonItemList(realmZakonItems);
                databaseHelper.getZakonFactory().set(category);
            }
        } else {
            throw new IOException(String.valueOf(zakonCategory.code()));
        }
    }

    /**
     * A single request stored in one set call. An unsuccessful response throws with the HTTP code.
     */
    private void getLocations() throws IOException {
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.locations_subtitle));
        notificationManager.updateDownload(R.string.download_content, R.string.locations_subtitle, false);
        Response<List<LocationItem>> locations = api.getLocation().execute();
        if (locations.isSuccessful() && locations.body() != null) {
            databaseHelper.getLocationsFactory().set(locations.body());
        } else {
            throw new IOException(String.valueOf(locations.code()));
        }
    }

    /**
     * A single request, stored and failing the same way as getLocations.
     */
    private void getPenalties() throws IOException {
        sendBroadcast(getUpdateStatusBroadcastIntent(R.string.download_content));
        notificationManager.updateDownload(R.string.download_content, R.string.pdd_subtitle, false);

        Response<List<PenaltyItem>> penalty = api.getPenalty().execute();
        if (penalty.isSuccessful() && penalty.body() != null) {
            List<PenaltyItem> penalties = penalty.body();
            databaseHelper.getPenaltyFactory().set(penalties);
        } else {
            throw new IOException(String.valueOf(penalty.code()));
        }
    }

    /**
     * Status broadcast for a string resource, resolved in the service's locale. Callers add the
     * "finish" or "error" extra themselves.
     */
    private Intent getUpdateStatusBroadcastIntent(@StringRes int text) {
        Intent i = new Intent(ACTION_DOWNLOAD_STATUS);
        i.putExtra("text", getString(text));
        return i;
    }

    /**
     * Variant for text that is already formatted, such as the image counter.
     */
    private Intent getUpdateStatusBroadcastIntent(String text) {
        Intent i = new Intent(ACTION_DOWNLOAD_STATUS);
        i.putExtra("text", text);
        return i;
    }

    /**
     * Fetches every image row whose file is not stored and returns whether any image rows exist.
     * With update false, each stored image counts as loaded at once, so the listener can send the
     * finish even if nothing is fetched. With update true, stored images are skipped, and the
     * images notification shows only when the first image is missing.
     */
    private boolean downloadImages(boolean update) {
        List<Image> images = imageFactory.get();
        File file = null;
        if (images != null && !images.isEmpty()) {
            file = new File(images.get(0).getPath());
        }
        boolean imgExists = file != null && isStored(file.getPath());
        if (!update || !imgExists) {
            notificationManager.updateDownload(R.string.download_images, R.string.download_images, false);
        }
        if (images != null && !images.isEmpty()) {
            // Set before enqueuing so the listener compares against the full batch size.
            maxImageCount = images.size();
            for (Image image : images) {
                if (!isStored(image.getPath()))
                    api.getImage(image.getLink())
                            .enqueue(new ImageTarget(image)
                                    .setLoadListener(loadListener));
                else if (!update)
                    loadListener.loaded();
            }
            return true;
        }
        return false;
    }

    /**
     * A file with content is stored; so is an image under imageDirPath that the app bundles in its
     * assets, since such a path is never a file and can't be written.
     */
    private boolean isStored(String path) {
        // A missing file has length 0, so only a file with content passes here.
        if (new File(path).length() > 0) {
            return true;
        }
        if (!path.startsWith(imageDirPath + "/")) {
            return false;
        }
        // Strips imageDirPath and the slash to get the asset name, so imageDirPath +
        // "/signs/a.png" opens "signs/a.png". Opening the asset only tests that it exists.
        try (InputStream asset = getAssets().open(path.substring(imageDirPath.length() + 1))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches every image again into the external cache, ignoring stored files. The link with
     * IMAGE_HOST removed is appended to the cache path, so IMAGE_HOST + "/signs/a.png" is written
     * to the cache path + "/signs/a.png".
     */
    private void downloadImagesDirect() {
        List<Image> images = imageFactory.get();
        maxImageCount = images.size();
        for (Image image : images) {
            image.setPath(getExternalCacheDir().getPath() + image.getLink().replace(IMAGE_HOST, ""));
            api.getImage(image.getLink())
                    .enqueue(new ImageTarget(image)
                            .setLoadListener(loadListener));
        }

    }

    /**
     * Parses the item text as XML, rewrites and records its inline images, and writes the text
     * back with outerHtml.
     */
    private void resolveImage(PddItem pddItem) {
        Document pddDoc = Jsoup.parse(pddItem.getText(), "", Parser.xmlParser());

        getParsedDescription(pddDoc);

        pddItem.setText(pddDoc.outerHtml());
    }

    /**
     * Also records the item's own image. Its path is imageDirPath plus the server value, its link
     * is IMAGE_HOST, a slash and the value, and its name is the text after the last slash, e.g.
     * "1.png" for "marks/1.png".
     */
    private void resolveImage(MarksItem marksItem) {
        Document markDoc = Jsoup.parse(marksItem.getDescription(), "", Parser.xmlParser());

        getParsedDescription(markDoc);

        marksItem.setDescription(markDoc.outerHtml());
        imageFactory.set(
                new Image(
                        imageDirPath + marksItem.getImage(),
                        IMAGE_HOST + "/" + marksItem.getImage(),
                        marksItem.getImage().substring(marksItem.getImage().lastIndexOf('/') + 1)
                )
        );
        // Must come after the Image creation above, which reads the server value this overwrites.
        marksItem.setImage(imageDirPath + marksItem.getImage());
    }

    /**
     * Same rewrite as for marks, applied to sign items.
     */
    private void resolveImage(ZnakiItem znakiItem) {
        Document znakiDoc = Jsoup.parse(znakiItem.getDescription(), "", Parser.xmlParser());

        getParsedDescription(znakiDoc);

        znakiItem.setDescription(znakiDoc.outerHtml());
        imageFactory.set(
                new Image(
                        imageDirPath + znakiItem.getImage(),
                        IMAGE_HOST + "/" + znakiItem.getImage(),
                        znakiItem.getImage().substring(znakiItem.getImage().lastIndexOf('/') + 1)
                )
        );
        znakiItem.setImage(imageDirPath + znakiItem.getImage());
    }

    private void getParsedDescription(Document doc) {
        Elements elements = doc.getElementsByTag("img");
        for (Element e : elements) {
            String link = e.attr("src");
            imageFactory.set(
                    new Image(
                            imageDirPath + link,
                            IMAGE_HOST + "/" + link,
                            link.substring(link.lastIndexOf('/') + 1)
                    )
            );
            e.select("img[src]").attr("src", "file://" + imageDirPath + link);
        }
    }

    protected abstract String getLanguage();

    /**
     * Used as the database location when EXTRA_DIRECT is set.
     */
    protected abstract File getDownloadDir();
}
