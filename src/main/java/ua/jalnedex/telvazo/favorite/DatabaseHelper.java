/*
 * Stores favorites as FavoriteItem rows in a Realm file of their own and answers lookups about
 * them. Each supported model type (PddItem, ZnakiItem, MarksItem, PenaltyItem, Question) maps to a
 * redirect URL, which serves as the identity for remove and hasItem. getFavoriteItem also builds a
 * display title and a type tag, and getFavorites filters on that tag. The Realm is opened in the
 * constructor on the calling thread and must be used on that thread until close.
 */
package ua.jalnedex.telvazo.favorite;

import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;
import java.util.Locale;

import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.refactoring.utils.Consts;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.datamodule.model.mark.MarkCategory;
import ua.sylevio.datamodule.model.mark.MarksItem;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;
import ua.sylevio.vodiytests.model.Question;

public class DatabaseHelper implements IFavoritesDatabaseHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * Opened once per helper. A Realm instance is tied to the thread that opened it.
     */
    private final Realm realm;

    public DatabaseHelper() {
        realm = getRealmInstance();
    }

    /**
     * The FavoriteModule limits the schema to that module's classes, keeping this named file apart
     * from the other Realm databases the app opens.
     */
    private RealmConfiguration.Builder getRealmConfiguration() {
        return new RealmConfiguration.Builder()
            .schemaVersion(1)
            .name("favorites-database.realm")
            .modules(new FavoriteModule());
    }

    private Realm getRealmInstance() {
        return Realm.getInstance(getRealmConfiguration().build());
    }

    @Override
    public List<FavoriteItem> getFavorites(Consts.LinkType linkType, @Nullable String titleLike) {
        // Matches rows whose type equals the enum's toString, the same tag getFavoriteItem writes.
        // A non-null titleLike further keeps only titles containing it, matched case-sensitively.
        realm.beginTransaction();
        RealmQuery<FavoriteItem> query = realm.where(FavoriteItem.class)
            .equalTo("type", linkType.toString());
        if (titleLike != null) {
            query.contains("title", titleLike);
        }
        RealmResults<FavoriteItem> items = query.findAll();
        // copyFromRealm returns detached objects, so the list stays usable after this helper's
        // Realm is closed.
        List<FavoriteItem> favRes = realm.copyFromRealm(items);
        realm.commitTransaction();
        return favRes;
    }

    @Override
    public <T extends RealmModel> void add(T model) {
        // An unsupported type gives null and is ignored. The write runs asynchronously on a
        // background Realm and inserts or updates the row, so a hasItem call made right after may
        // not see it yet.
        final FavoriteItem item = getFavoriteItem(model);
        if (item != null) {
            realm.executeTransactionAsync(asyncRealm -> asyncRealm.copyToRealmOrUpdate(item));
        }
    }

    @Override
    public <T extends RealmModel> void remove(T model) {
        // Deletes every row carrying this URL, so duplicates go together. An unsupported type
        // yields null and leaves the database untouched.
        final String redirectUrl = getRedirectUrl(model);
        if (redirectUrl != null) {
            realm.beginTransaction();
            realm.where(FavoriteItem.class)
                .equalTo("redirectUrl", redirectUrl)
                .findAll()
                .deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Mirrors the URL part of getFavoriteItem. Both must build the same string for a given model,
     * or remove and hasItem will not find stored rows.
     */
    @Nullable
    private <T extends RealmModel> String getRedirectUrl(T model) {
        String redirectUrl = null;
        if (model instanceof PddItem) {
            PddItem item = (PddItem) model;
            redirectUrl = Utils.getRedirectUrl(
                Consts.LinkType.PDD,
                item.getPdd(), item.getNumber(), null
            );
        } else if (model instanceof ZnakiItem) {
            ZnakiItem item = (ZnakiItem) model;
            // The number before the first dot of imageAlt becomes the URL's first part: "12.png"
            // gives 12. With no dot, indexOf returns -1 and substring throws; a non-numeric prefix
            // makes Long.valueOf throw NumberFormatException.
            long imageFile = Long.valueOf(
                item.getImageAlt().substring(
                    0, item.getImageAlt().indexOf('.')
                )
            );
            redirectUrl = Utils.getRedirectUrl(
                Consts.LinkType.ZNAKI,
                imageFile, item.getSecondNumber(), item.getThridNumber()
            );
        } else if (model instanceof MarksItem) {
            MarksItem item = (MarksItem) model;
            // Marks use their category's number, fetched through the application's PDD database
            // helper, rather than a value on the item itself.
            MarkCategory category = TelvazoApplication
                .getInstance()
                .getPddDbHelper()
                .getMarksCategoryFactory()
                .get(item.getCategoryId());
            long imageFile = category.getNumber();
            redirectUrl = Utils.getRedirectUrl(
                Consts.LinkType.RAZMETKA,
                imageFile, item.getSecondNumber(), item.getThridNumber()
            );
        } else if (model instanceof PenaltyItem) {
            PenaltyItem item = (PenaltyItem) model;
            redirectUrl = Utils.getRedirectUrl(
                Consts.LinkType.PENALTY,
                item.getId(), null, null
            );
        } else if (model instanceof Question) {
            Question item = (Question) model;
            redirectUrl = Utils.getRedirectUrl(
                Consts.LinkType.TEST_QUESTION,
                item.getId(), null, null
            );
        }
        return redirectUrl;
    }

    @Override
    public <T extends RealmModel> boolean hasItem(T model) {
        boolean hasItem = false;
        final String redirectUrl = getRedirectUrl(model);
        if (redirectUrl != null) {
            // The first match is enough to answer. A null redirect URL returns false without
            // querying.
            realm.beginTransaction();
            FavoriteItem favoriteItem = realm.where(FavoriteItem.class)
                .equalTo("redirectUrl", redirectUrl)
                .findFirst();
            realm.commitTransaction();
            hasItem = favoriteItem != null;
        }
        return hasItem;
    }

    /**
     * Unlike the other methods, T is unbounded here, so any object is accepted and an unsupported
     * one gives null. The title differs per type: PDD uses section and number (3 and 12 give
     * "3.12"), signs and marks use imageAlt, penalties prefix the article, and questions use their
     * header.
     */
    public <T> FavoriteItem getFavoriteItem(T model) {
        FavoriteItem item = null;
        if (model instanceof PddItem) {
            PddItem realmItem = (PddItem) model;
            item = new FavoriteItem(
                Utils.getRedirectUrl(
                    Consts.LinkType.PDD,
                    realmItem.getPdd(), realmItem.getNumber(), null
                ),
                String.format(
                    Locale.getDefault(),
                    "%d.%d", realmItem.getPdd(), realmItem.getNumber()
                ),
                Consts.LinkType.PDD.toString()
            );
        } else if (model instanceof ZnakiItem) {
            ZnakiItem realmItem = (ZnakiItem) model;
            long imageFile = Long.valueOf(
                realmItem.getImageAlt().substring(
                    0, realmItem.getImageAlt().indexOf('.')
                )
            );
            item = new FavoriteItem(
                Utils.getRedirectUrl(
                    Consts.LinkType.ZNAKI,
                    imageFile, realmItem.getSecondNumber(), realmItem.getThridNumber()
                ),
                realmItem.getImageAlt(),
                Consts.LinkType.ZNAKI.toString()
            );
        } else if (model instanceof MarksItem) {
            MarksItem realmItem = (MarksItem) model;
            MarkCategory category = TelvazoApplication
                .getInstance()
                .getPddDbHelper()
                .getMarksCategoryFactory()
                .get(realmItem.getCategoryId());
            long imageFile = category.getNumber();
            item = new FavoriteItem(
                Utils.getRedirectUrl(
                    Consts.LinkType.RAZMETKA,
                    imageFile,
                    realmItem.getSecondNumber(), realmItem.getThridNumber()
                ),
                realmItem.getImageAlt(),
                Consts.LinkType.RAZMETKA.toString()
            );
        } else if (model instanceof PenaltyItem) {
            PenaltyItem realmItem = (PenaltyItem) model;
            item = new FavoriteItem(
                Utils.getRedirectUrl(
                    Consts.LinkType.PENALTY,
                    realmItem.getId(), null, null
                ),
                "Штраф " + realmItem.getArticle(),
                Consts.LinkType.PENALTY.toString()
            );
        } else if (model instanceof Question) {
            Question realmItem = (Question) model;
            item = new FavoriteItem(
                Utils.getRedirectUrl(
                    Consts.LinkType.TEST_QUESTION,
                    realmItem.getId(), null, null
                ),
                realmItem.getTitleHeader(),
                Consts.LinkType.TEST_QUESTION.toString()
            );
        }
        return item;
    }

    public void close() {
        // The isClosed check lets close be called more than once.
        if (!realm.isClosed()) {
            realm.close();
        }
    }
}
