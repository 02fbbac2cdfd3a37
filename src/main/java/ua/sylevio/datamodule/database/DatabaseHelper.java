/*
 * Opens one Realm, seeded from a bundled asset, and hands out data-access factories for the model
 * tables, all sharing that Realm. Each getter builds its factory on first call and caches it in a
 * field, so later calls return the same object. isEmpty queries tables through those factories,
 * and closeRealm ends the session; factories obtained earlier keep the same Realm reference and
 * must not be used after closeRealm.
 */
package ua.sylevio.datamodule.database;

import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import ua.sylevio.datamodule.database.factory.SudCityFactory;
import ua.sylevio.datamodule.database.factory.classes.LocationItemFactory;
import ua.sylevio.datamodule.database.factory.classes.MarksCategoryFactory;
import ua.sylevio.datamodule.database.factory.classes.MarksItemFactory;
import ua.sylevio.datamodule.database.factory.classes.PddCategoryFactory;
import ua.sylevio.datamodule.database.factory.classes.PddItemFactory;
import ua.sylevio.datamodule.database.factory.classes.PenaltyItemFactory;
import ua.sylevio.datamodule.database.factory.classes.ZakonCategoryFactory;
import ua.sylevio.datamodule.database.factory.classes.ZnakiCategoryFactory;
import ua.sylevio.datamodule.database.factory.classes.ZnakiItemFactory;
import ua.sylevio.datamodule.model.SudCity;
import ua.sylevio.datamodule.model.ZakonCategory;
import ua.sylevio.datamodule.model.location.LocationItem;
import ua.sylevio.datamodule.model.mark.MarkCategory;
import ua.sylevio.datamodule.model.mark.MarksItem;
import ua.sylevio.datamodule.model.pdd.PddCategory;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

public class DatabaseHelper {
    /**
     * Lazily created factories, one per table; each stays null until its getter first runs.
     */
    private PddItemFactory<PddItem> pddItemHelper;
    private PddCategoryFactory<PddCategory> pddCategoryHelper;
    private MarksCategoryFactory<MarkCategory> marksCategoryFactory;
    private MarksItemFactory<MarksItem> marksItemFactory;
    private ZnakiCategoryFactory<ZnakiCategory> znakiCategoryHelper;
    private ZnakiItemFactory<ZnakiItem> znakiItemFactory;
    private PenaltyItemFactory<PenaltyItem> penaltyFactory;
    private LocationItemFactory<LocationItem> locationsFactory;
    private SudCityFactory<SudCity> sudCityCategoryFactory;
    private ZakonCategoryFactory<ZakonCategory> zakonFactory;

    /**
     * The single Realm passed to every factory; it belongs to the thread that constructed this
     * helper.
     */
    private Realm realm;

    /**
     * File and asset share one name, e.g. databaseName "pdd" gives pdd-database_38.realm; when
     * that file does not exist yet, Realm copies the asset of the same name to create it.
     * getInstance opens the Realm on the calling thread, and Realm instances may only be used on
     * the thread that opened them.
     */
    public DatabaseHelper(String databaseName, @Nullable File packagePath){
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .modules(new DataModule());
        builder.name(databaseName + "-database_38.realm")
                .assetFile(databaseName + "-database_38.realm");
        realm = Realm.getInstance(builder.build());
    }
    /**
     * Pattern shared by the getters below: return the cached factory if present, otherwise create
     * it over the shared realm and cache it. No synchronization is involved, so the getters belong
     * on the Realm's own thread.
     */
    public PddItemFactory<PddItem> getPddItemFactory(){
        if (pddItemHelper != null) {
            return pddItemHelper;
        }
        pddItemHelper = new PddItemFactory<>(PddItem.class,
                realm);
        return pddItemHelper;
    }

    public PddCategoryFactory<PddCategory> getPddCategoryFactory(){
        if (pddCategoryHelper != null) {
            return pddCategoryHelper;
        }
        pddCategoryHelper = new PddCategoryFactory<>(PddCategory.class,
                realm);
        return pddCategoryHelper;
    }

    public MarksCategoryFactory<MarkCategory> getMarksCategoryFactory(){
        if (marksCategoryFactory != null){
            return marksCategoryFactory;
        }
        this.marksCategoryFactory = new MarksCategoryFactory<>(MarkCategory.class, realm);
        return marksCategoryFactory;
    }

    public MarksItemFactory<MarksItem> getMarksItemsFactory(){
        if (marksItemFactory != null){
            return marksItemFactory;
        }
        this.marksItemFactory = new MarksItemFactory<>(MarksItem.class, realm);
        return marksItemFactory;
    }

    public ZnakiCategoryFactory<ZnakiCategory> getZnakiCategoryFactory(){
        if (znakiCategoryHelper != null) {
            return znakiCategoryHelper;
        }
        znakiCategoryHelper = new ZnakiCategoryFactory<>(ZnakiCategory.class,
                realm);
        return znakiCategoryHelper;
    }

    public ZnakiItemFactory<ZnakiItem> getZnakiItemFactory(){
        if (znakiItemFactory != null) {
            return znakiItemFactory;
        }
        znakiItemFactory = new ZnakiItemFactory<>(ZnakiItem.class,
                realm);
        return znakiItemFactory;
    }

    public PenaltyItemFactory<PenaltyItem> getPenaltyFactory() {
        if (penaltyFactory != null) {
            return penaltyFactory;
        }
        penaltyFactory = new PenaltyItemFactory<>(PenaltyItem.class,
                realm);
        return penaltyFactory;
    }

    public LocationItemFactory<LocationItem> getLocationsFactory() {
        if (locationsFactory != null) {
            return locationsFactory;
        }
        locationsFactory = new LocationItemFactory<>(LocationItem.class, realm);
        return locationsFactory;
    }

    public ZakonCategoryFactory<ZakonCategory> getZakonFactory() {
        if (zakonFactory != null) {
            return zakonFactory;
        }
        zakonFactory = new ZakonCategoryFactory<>(ZakonCategory.class, realm);
        return zakonFactory;
    }

    /**
     * True when any one of nine tables has no rows, e.g. if every table has data except penalties,
     * the result is true. The || stops at the first empty table, so later factories are neither
     * created nor queried, and each check loads and copies a whole table through get(). The
     * SudCity table is not checked.
     */
    public boolean isEmpty(){
        return getPddItemFactory().isEmpty()
                || getPddCategoryFactory().isEmpty()
                || getMarksCategoryFactory().isEmpty()
                || getMarksItemsFactory().isEmpty()
                || getZnakiCategoryFactory().isEmpty()
                || getZnakiItemFactory().isEmpty()
                || getPenaltyFactory().isEmpty()
                || getLocationsFactory().isEmpty()
                || getZakonFactory().isEmpty();
    }

    /**
     * Same lazy caching as the other getters, written as a null check that falls through to the
     * return.
     */
    public SudCityFactory<SudCity> getSudCityCategoryFactory() {
        if (sudCityCategoryFactory == null) {
            this.sudCityCategoryFactory = new SudCityFactory<>(SudCity.class, realm);
        }
        return sudCityCategoryFactory;
    }

    /**
     * The isClosed guard lets this be called more than once without closing the Realm twice.
     */
    public void closeRealm(){
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Closing the returned instance directly affects every factory the same way closeRealm does.
     */
    public Realm getRealm() {
        return realm;
    }
}
