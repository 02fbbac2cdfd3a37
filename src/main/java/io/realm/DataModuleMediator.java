/*
 * Routes Realm's per-model operations to the matching proxy class for a fixed set of thirteen
 * model classes. Each method first settles which model class is involved. It takes it from the
 * Class argument, or from the object's runtime class, stepping up to the superclass when the
 * object is a RealmObjectProxy. It then runs an equals chain and forwards to the static helper or
 * constructor of that class's proxy, and a class matching no branch ends in the exception built by
 * getMissingProxyClassException. The collection inserts pick the proxy from the first element
 * alone and hand the rest of the same iterator to it, while newInstance fills the
 * BaseRealm.objectContext object around proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every dispatch method tests the same thirteen classes in the same order. Adding or removing a
 * model means updating MODEL_CLASSES, the schema map and every chain together. A class left out of
 * one chain reaches that chain's throw even though the other methods accept it.
 */
@RealmModule
class DataModuleMediator extends RealmProxyMediator {

    /**
     * Membership of the thirteen model classes, built once at class load and shared by every
     * caller of getModelClasses. Nothing in this class changes it after the static block finishes.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity argument is only a sizing hint; membership depends on the adds below, and a
        // HashSet does not keep their insertion order when iterated.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(13);
        modelClasses.add(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class);
        modelClasses.add(ua.sylevio.datamodule.model.mark.MarksItem.class);
        modelClasses.add(ua.sylevio.datamodule.model.pdd.PddItem.class);
        modelClasses.add(ua.sylevio.datamodule.model.location.LocationItem.class);
        modelClasses.add(ua.sylevio.datamodule.model.znaki.ZnakiItem.class);
        modelClasses.add(ua.sylevio.datamodule.model.pdd.PddCategory.class);
        modelClasses.add(ua.sylevio.datamodule.model.SudCityDetail.class);
        modelClasses.add(ua.sylevio.datamodule.model.ZakonItem.class);
        modelClasses.add(ua.sylevio.datamodule.model.ZakonCategory.class);
        modelClasses.add(ua.sylevio.datamodule.model.Image.class);
        modelClasses.add(ua.sylevio.datamodule.model.mark.MarkCategory.class);
        modelClasses.add(ua.sylevio.datamodule.model.SudCity.class);
        modelClasses.add(ua.sylevio.datamodule.model.penalty.PenaltyItem.class);
        // The wrapper makes the shared set read-only. An add or remove by a caller throws
        // UnsupportedOperationException instead of changing which classes the mediator reports.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Keys are the same thirteen classes as MODEL_CLASSES. Each value is the result of the
     * matching proxy's static getExpectedObjectSchemaInfo, called again on every invocation of
     * this method.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(13);
        infoMap.put(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class, io.realm.ZnakiCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.mark.MarksItem.class, io.realm.MarksItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.pdd.PddItem.class, io.realm.PddItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.location.LocationItem.class, io.realm.LocationItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.znaki.ZnakiItem.class, io.realm.ZnakiItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.pdd.PddCategory.class, io.realm.PddCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.SudCityDetail.class, io.realm.SudCityDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.ZakonItem.class, io.realm.ZakonItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.ZakonCategory.class, io.realm.ZakonCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.Image.class, io.realm.ImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.mark.MarkCategory.class, io.realm.MarkCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.SudCity.class, io.realm.SudCityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ua.sylevio.datamodule.model.penalty.PenaltyItem.class, io.realm.PenaltyItemRealmProxy.getExpectedObjectSchemaInfo());
        // A new HashMap is built and filled on each call, so a caller may change the returned map
        // without affecting later calls or any shared state.
        return infoMap;
    }

    /**
     * Runs the inherited checkClass before any comparison, then matches clazz by exact equality. A
     * proxy subclass's own Class object equals none of the model classes, so only the model
     * classes themselves reach a branch. schemaInfo is passed unchanged to the proxy, which builds
     * the ColumnInfo.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Class does not override equals, so each test is a reference comparison. The first hit
        // returns at once, and later tests are not evaluated.
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            return io.realm.ZnakiCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            return io.realm.MarksItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            return io.realm.PddItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            return io.realm.LocationItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            return io.realm.ZnakiItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            return io.realm.PddCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            return io.realm.SudCityDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            return io.realm.ZakonItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            return io.realm.ZakonCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            return io.realm.ImageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            return io.realm.MarkCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            return io.realm.SudCityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            return io.realm.PenaltyItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // The helper supplies the exception object and this statement throws it. It is reached
        // only after all thirteen tests have failed.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the proxy's list directly, without copying it here, so its contents and mutability
     * are whatever the proxy's static getFieldNames provides.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Same test order as createColumnInfo. The first match returns, so at most one proxy is
        // asked for its field names.
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            return io.realm.ZnakiCategoryRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            return io.realm.MarksItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            return io.realm.PddItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            return io.realm.LocationItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            return io.realm.ZnakiItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            return io.realm.PddCategoryRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            return io.realm.SudCityDetailRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            return io.realm.ZakonItemRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            return io.realm.ZakonCategoryRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            return io.realm.ImageRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            return io.realm.MarkCategoryRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            return io.realm.SudCityRealmProxy.getFieldNames();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            return io.realm.PenaltyItemRealmProxy.getFieldNames();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The name comes from the matching proxy's static getSimpleClassName and is not computed from
     * clazz in this method. An unmatched class reaches the throw instead of returning any name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            return io.realm.ZnakiCategoryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            return io.realm.MarksItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            return io.realm.PddItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            return io.realm.LocationItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            return io.realm.ZnakiItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            return io.realm.PddCategoryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            return io.realm.SudCityDetailRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            return io.realm.ZakonItemRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            return io.realm.ZakonCategoryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            return io.realm.ImageRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            return io.realm.MarkCategoryRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            return io.realm.SudCityRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            return io.realm.PenaltyItemRealmProxy.getSimpleClassName();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds the proxy with its no-argument constructor. The realm, row, column info,
     * default-value flag and excluded field names reach it only through the context object filled
     * first, never as constructor arguments.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and kept in a local, so the clear in finally acts on
        // the same object that set filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object, and the cast to BaseRealm throws ClassCastException for
            // anything else. The context is filled before checkClass runs, which is why the clear
            // must sit in finally. A rejected class, an unmatched class or a failing constructor
            // still leaves the context emptied.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Tested in the same order as the other chains. On a match exactly one proxy
            // constructor runs and its instance is returned.
            if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of clazz and
                // returns it typed as E. The check passes because the proxy extends the model
                // class, as the getSuperclass steps elsewhere in this class rely on.
                return clazz.cast(new io.realm.ZnakiCategoryRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
                return clazz.cast(new io.realm.MarksItemRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
                return clazz.cast(new io.realm.PddItemRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
                return clazz.cast(new io.realm.LocationItemRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
                return clazz.cast(new io.realm.ZnakiItemRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
                return clazz.cast(new io.realm.PddCategoryRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
                return clazz.cast(new io.realm.SudCityDetailRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
                return clazz.cast(new io.realm.ZakonItemRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
                return clazz.cast(new io.realm.ZakonCategoryRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
                return clazz.cast(new io.realm.ImageRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
                return clazz.cast(new io.realm.MarkCategoryRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
                return clazz.cast(new io.realm.SudCityRealmProxy());
            }
            if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
                return clazz.cast(new io.realm.PenaltyItemRealmProxy());
            }
            // Still inside the try block, so the context is cleared before this exception leaves
            // the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit, normal or exceptional. Values set for this instance therefore
            // cannot linger for a later newInstance call or another reader of the same context
            // object.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set itself, not a copy, so repeated calls give the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Unlike the Class-based methods, this method has no checkClass call because the class comes
     * from obj. A null obj fails with NullPointerException at getClass, since instanceof is false
     * for null. The update flag and cache are forwarded unchanged, so the caller decides whether
     * one cache spans several calls.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object implementing RealmObjectProxy is an instance of a proxy subclass, so its
        // superclass is the model class, while a plain object already has the model class.
        // Example: a MarksItemRealmProxy instance gives MarksItem.class, and new MarksItem() gives
        // MarksItem.class directly. An instance of any other subclass of a model keeps its own
        // class and matches no branch.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            // The cast to ZnakiCategory cannot fail once equals has matched. clazz.cast then turns
            // the proxy's result back into E for the caller.
            return clazz.cast(io.realm.ZnakiCategoryRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.znaki.ZnakiCategory) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            return clazz.cast(io.realm.MarksItemRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.mark.MarksItem) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            return clazz.cast(io.realm.PddItemRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.pdd.PddItem) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.location.LocationItem) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            return clazz.cast(io.realm.ZnakiItemRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.znaki.ZnakiItem) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            return clazz.cast(io.realm.PddCategoryRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.pdd.PddCategory) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            return clazz.cast(io.realm.SudCityDetailRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.SudCityDetail) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            return clazz.cast(io.realm.ZakonItemRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.ZakonItem) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            return clazz.cast(io.realm.ZakonCategoryRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.ZakonCategory) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            return clazz.cast(io.realm.ImageRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.Image) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            return clazz.cast(io.realm.MarkCategoryRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.mark.MarkCategory) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            return clazz.cast(io.realm.SudCityRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.SudCity) obj, update, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            return clazz.cast(io.realm.PenaltyItemRealmProxy.copyOrUpdate(realm, (ua.sylevio.datamodule.model.penalty.PenaltyItem) obj, update, cache));
        }
        // Reached for an object whose resolved class is none of the thirteen, before any proxy
        // sees the object.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Forwards the object and the caller's cache to the matching proxy's static insert. The cache
     * maps model objects to Long values and passes through this method unchanged. The if-else
     * chain calls exactly one proxy, or throws.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same class resolution as copyOrUpdate: a proxy instance steps up to its superclass, and
        // a plain object keeps its own class.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            io.realm.ZnakiCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.znaki.ZnakiCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            io.realm.MarksItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.mark.MarksItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            io.realm.PddItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.pdd.PddItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            io.realm.LocationItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.location.LocationItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            io.realm.ZnakiItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.znaki.ZnakiItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            io.realm.PddCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.pdd.PddCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            io.realm.SudCityDetailRealmProxy.insert(realm, (ua.sylevio.datamodule.model.SudCityDetail) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            io.realm.ZakonItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.ZakonItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            io.realm.ZakonCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.ZakonCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            io.realm.ImageRealmProxy.insert(realm, (ua.sylevio.datamodule.model.Image) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            io.realm.MarkCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.mark.MarkCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            io.realm.SudCityRealmProxy.insert(realm, (ua.sylevio.datamodule.model.SudCity) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            io.realm.PenaltyItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.penalty.PenaltyItem) object, cache);
        } else {
            // For an unmatched class nothing is handed to any proxy, and the exception leaves the
            // method at once.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * An empty collection skips everything and returns without error. Otherwise the first
     * element's class picks the proxy for the whole collection. That element is inserted on its
     * own, then the same iterator, already advanced past it, goes to the proxy's iterator-based
     * insert for the rest. Example: for three PddItem objects, PddItemRealmProxy.insert receives
     * the first object, then an iterator holding the remaining two.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The one iterator is the state shared by both steps below. next() advances it once here,
        // and the proxy continues from that position.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache serves the whole call, sized by the collection, and both the single-object
        // insert and the iterator insert receive this same map. A new map is made per call, so
        // nothing carries over between separate bulk inserts.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  For the first element we do a check for the Class to save checking inside the loop
            object = iterator.next();
            // Only this first element's class is resolved in this method. Later elements go to the
            // chosen proxy with no class comparison here, and a null first element throws
            // NullPointerException at getClass.
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
                io.realm.ZnakiCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.znaki.ZnakiCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
                io.realm.MarksItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.mark.MarksItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
                io.realm.PddItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.pdd.PddItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
                io.realm.LocationItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.location.LocationItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
                io.realm.ZnakiItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.znaki.ZnakiItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
                io.realm.PddCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.pdd.PddCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
                io.realm.SudCityDetailRealmProxy.insert(realm, (ua.sylevio.datamodule.model.SudCityDetail) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
                io.realm.ZakonItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.ZakonItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
                io.realm.ZakonCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.ZakonCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
                io.realm.ImageRealmProxy.insert(realm, (ua.sylevio.datamodule.model.Image) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
                io.realm.MarkCategoryRealmProxy.insert(realm, (ua.sylevio.datamodule.model.mark.MarkCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
                io.realm.SudCityRealmProxy.insert(realm, (ua.sylevio.datamodule.model.SudCity) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
                io.realm.PenaltyItemRealmProxy.insert(realm, (ua.sylevio.datamodule.model.penalty.PenaltyItem) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a one-element collection the iterator is already exhausted and this block is
            // skipped. The iterator-based insert is therefore called only when at least one more
            // element remains.
            if (iterator.hasNext()) {
                // Repeats the first chain's order; clazz already matched above, so this selects
                // the same proxy a second time.
                if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
                    io.realm.ZnakiCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
                    io.realm.MarksItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
                    io.realm.PddItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
                    io.realm.LocationItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
                    io.realm.ZnakiItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
                    io.realm.PddCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
                    io.realm.SudCityDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
                    io.realm.ZakonItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
                    io.realm.ZakonCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
                    io.realm.ImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
                    io.realm.MarkCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
                    io.realm.SudCityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
                    io.realm.PenaltyItemRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same shape as the single-object insert, but it forwards to each proxy's insertOrUpdate. The
     * cache of model-to-Long entries passes through unchanged, and an unmatched class throws
     * before any proxy is called.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A null object makes getClass throw NullPointerException here, since the instanceof test
        // is false for null.
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            io.realm.ZnakiCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.znaki.ZnakiCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            io.realm.MarksItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.mark.MarksItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            io.realm.PddItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.pdd.PddItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            io.realm.LocationItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.location.LocationItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            io.realm.ZnakiItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.znaki.ZnakiItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            io.realm.PddCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.pdd.PddCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            io.realm.SudCityDetailRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.SudCityDetail) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            io.realm.ZakonItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.ZakonItem) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            io.realm.ZakonCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.ZakonCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            io.realm.ImageRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.Image) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            io.realm.MarkCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.mark.MarkCategory) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            io.realm.SudCityRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.SudCity) object, cache);
        } else if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            io.realm.PenaltyItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.penalty.PenaltyItem) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert, calling insertOrUpdate for the first element and then for the
     * rest of the iterator. An empty collection does nothing, and the first element's class
     * decides the proxy for every element. Example: for two SudCity objects,
     * SudCityRealmProxy.insertOrUpdate takes the first object, then an iterator with one element
     * left.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // A new cache is made per call, sized by the collection, and the first-element call and
        // the iterator call below share it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  For the first element we do a check for the Class to save checking inside the loop
            object = iterator.next();
            // Resolved from the first element only. A proxy instance yields its superclass, and a
            // plain object yields its own class.
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
                io.realm.ZnakiCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.znaki.ZnakiCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
                io.realm.MarksItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.mark.MarksItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
                io.realm.PddItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.pdd.PddItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
                io.realm.LocationItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.location.LocationItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
                io.realm.ZnakiItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.znaki.ZnakiItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
                io.realm.PddCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.pdd.PddCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
                io.realm.SudCityDetailRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.SudCityDetail) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
                io.realm.ZakonItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.ZakonItem) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
                io.realm.ZakonCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.ZakonCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
                io.realm.ImageRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.Image) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
                io.realm.MarkCategoryRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.mark.MarkCategory) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
                io.realm.SudCityRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.SudCity) object, cache);
            } else if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
                io.realm.PenaltyItemRealmProxy.insertOrUpdate(realm, (ua.sylevio.datamodule.model.penalty.PenaltyItem) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the first element was the only one, so no empty iterator is ever passed
            // to a proxy.
            if (iterator.hasNext()) {
                if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
                    io.realm.ZnakiCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
                    io.realm.MarksItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
                    io.realm.PddItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
                    io.realm.LocationItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
                    io.realm.ZnakiItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
                    io.realm.PddCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
                    io.realm.SudCityDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
                    io.realm.ZakonItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
                    io.realm.ZakonCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
                    io.realm.ImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
                    io.realm.MarkCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
                    io.realm.SudCityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
                    io.realm.PenaltyItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Forwards realm, the JSONObject and the update flag to the matching proxy. The Class
     * argument, not the JSON content, decides which proxy reads the object. A JSONException from
     * the proxy propagates unchanged to the caller, as the throws clause allows.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // If checkClass rejects clazz, the method fails before json is read by any proxy.
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            return clazz.cast(io.realm.ZnakiCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            return clazz.cast(io.realm.MarksItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            return clazz.cast(io.realm.PddItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            return clazz.cast(io.realm.ZnakiItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            return clazz.cast(io.realm.PddCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            return clazz.cast(io.realm.SudCityDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            return clazz.cast(io.realm.ZakonItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            return clazz.cast(io.realm.ZakonCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            return clazz.cast(io.realm.ImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            return clazz.cast(io.realm.MarkCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            return clazz.cast(io.realm.SudCityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            return clazz.cast(io.realm.PenaltyItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // For a Class outside the thirteen, json is never passed on.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Streaming counterpart of the JSONObject method, with no update flag. The matching proxy
     * reads the object from the JsonReader, so the reader's position afterwards depends on that
     * proxy. An IOException raised while reading passes straight through to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // A rejected class fails here, before any proxy consumes the reader, so the reader is left
        // where the caller put it.
        checkClass(clazz);

        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            return clazz.cast(io.realm.ZnakiCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            return clazz.cast(io.realm.MarksItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            return clazz.cast(io.realm.PddItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            return clazz.cast(io.realm.ZnakiItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            return clazz.cast(io.realm.PddCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            return clazz.cast(io.realm.SudCityDetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            return clazz.cast(io.realm.ZakonItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            return clazz.cast(io.realm.ZakonCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            return clazz.cast(io.realm.ImageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            return clazz.cast(io.realm.MarkCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            return clazz.cast(io.realm.SudCityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            return clazz.cast(io.realm.PenaltyItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        // No proxy was called on this path, so the reader has not been advanced by this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * There is no plain-object case here: realmObject's superclass is taken unconditionally, so
     * the object is expected to be a proxy instance whose parent is a model class. Each proxy
     * receives 0 as the current depth for the object given here, with maxDepth as the limit and
     * the cache passed through unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: an ImageRealmProxy instance yields Image.class. A null realmObject throws
        // NullPointerException at getClass before any test runs.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiCategory.class)) {
            // The literal 0 means every call from this method starts the proxy's copy at the top
            // level, whatever maxDepth the caller chose.
            return clazz.cast(io.realm.ZnakiCategoryRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.znaki.ZnakiCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarksItem.class)) {
            return clazz.cast(io.realm.MarksItemRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.mark.MarksItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddItem.class)) {
            return clazz.cast(io.realm.PddItemRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.pdd.PddItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.location.LocationItem.class)) {
            return clazz.cast(io.realm.LocationItemRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.location.LocationItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.znaki.ZnakiItem.class)) {
            return clazz.cast(io.realm.ZnakiItemRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.znaki.ZnakiItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.pdd.PddCategory.class)) {
            return clazz.cast(io.realm.PddCategoryRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.pdd.PddCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCityDetail.class)) {
            return clazz.cast(io.realm.SudCityDetailRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.SudCityDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonItem.class)) {
            return clazz.cast(io.realm.ZakonItemRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.ZakonItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.ZakonCategory.class)) {
            return clazz.cast(io.realm.ZakonCategoryRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.ZakonCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.Image.class)) {
            return clazz.cast(io.realm.ImageRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.Image) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.mark.MarkCategory.class)) {
            return clazz.cast(io.realm.MarkCategoryRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.mark.MarkCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.SudCity.class)) {
            return clazz.cast(io.realm.SudCityRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.SudCity) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ua.sylevio.datamodule.model.penalty.PenaltyItem.class)) {
            return clazz.cast(io.realm.PenaltyItemRealmProxy.createDetachedCopy((ua.sylevio.datamodule.model.penalty.PenaltyItem) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass matches none of the thirteen models, so no copy is made.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a constant true for every call. Unlike the other overrides, it involves no class
     * check and no dispatch to a proxy.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
