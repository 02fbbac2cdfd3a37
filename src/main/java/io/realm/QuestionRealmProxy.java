/*
 * Maps the Question model onto a Realm table row and moves Question data between unmanaged
 * objects, JSON and the database. A QuestionRealmProxy instance reads and writes its columns
 * through the Row held in proxyState, using the column indices in QuestionColumnInfo. Static
 * helpers create, copy, update, insert or detach Question rows, with the RealmInt items of the
 * theme and ticket lists handed to RealmIntRealmProxy. Each static helper takes an identity cache
 * so that an object met twice maps to one row or copy. Objects are built through the thread-local
 * BaseRealm.objectContext, which must be set before a proxy is constructed and cleared afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.RealmInt;

/**
 * Managed subclass of Question: each realmGet$/realmSet$ accessor works on the bound database row
 * instead of a Java field, and the static methods build and fill such rows. Callers that hold a
 * Question use the QuestionRealmProxyInterface cast, so the same code reads and writes both
 * managed and unmanaged objects.
 */
public class QuestionRealmProxy extends Question
    implements RealmObjectProxy, QuestionRealmProxyInterface {

    /**
     * Holds the table column index of each Question property, looked up once by property name so
     * accessors need no name lookups. Instances can be copied as mutable or immutable snapshots
     * through the ColumnInfo copy methods.
     */
    static final class QuestionColumnInfo extends ColumnInfo {
        /**
         * Column of the integer primary key; also used by findFirstLong and nativeFindFirstInt
         * when rows are matched by id.
         */
        long idIndex;
        long helpRuIndex;
        long helpUaIndex;
        long imageIndex;
        long numberIndex;
        /**
         * Column of the RealmInt link list named theme; read through getModelList, not as a
         * scalar.
         */
        long correctAnswersIndex;
        /**
         * Column of the RealmInt link list named ticket, handled the same way as the theme column.
         */
        long titleRuIndex;
        long titleUaIndex;
        long themeIndex;
        long ticketIndex;
        long orderIndex;
        long isFavoriteIndex;
        long titleHeaderRuIndex;
        long titleHeaderUaIndex;

        /**
         * Resolves every column index from the live schema of the "Question" class.
         */
        QuestionColumnInfo(OsSchemaInfo schemaInfo) {
            // 14 is the number of properties registered below and matches FIELD_NAMES and the
            // schema builder; it must change with them.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Question");
            // Each addColumnDetails call looks up the named property in objectSchemaInfo and
            // returns its column index; a renamed property needs its string changed here, in
            // FIELD_NAMES and in createExpectedObjectSchemaInfo.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.helpRuIndex = addColumnDetails("helpRu", objectSchemaInfo);
            this.helpUaIndex = addColumnDetails("helpUa", objectSchemaInfo);
            this.imageIndex = addColumnDetails("image", objectSchemaInfo);
            this.numberIndex = addColumnDetails("number", objectSchemaInfo);
            this.correctAnswersIndex = addColumnDetails("correctAnswers", objectSchemaInfo);
            this.titleRuIndex = addColumnDetails("titleRu", objectSchemaInfo);
            this.titleUaIndex = addColumnDetails("titleUa", objectSchemaInfo);
            this.themeIndex = addColumnDetails("theme", objectSchemaInfo);
            this.ticketIndex = addColumnDetails("ticket", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", objectSchemaInfo);
            this.isFavoriteIndex = addColumnDetails("isFavorite", objectSchemaInfo);
            this.titleHeaderRuIndex = addColumnDetails("titleHeaderRu", objectSchemaInfo);
            this.titleHeaderUaIndex = addColumnDetails("titleHeaderUa", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base constructor takes the mutability flag
         * and copy(src, this) then transfers all fourteen indices.
         */
        QuestionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same indices, mutable or not as requested.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new QuestionColumnInfo(this, mutable);
        }

        /**
         * Overwrites every index in rawDst with the one in rawSrc; both arguments must really be
         * QuestionColumnInfo or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final QuestionColumnInfo src = (QuestionColumnInfo) rawSrc;
            final QuestionColumnInfo dst = (QuestionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.helpRuIndex = src.helpRuIndex;
            dst.helpUaIndex = src.helpUaIndex;
            dst.imageIndex = src.imageIndex;
            dst.numberIndex = src.numberIndex;
            dst.correctAnswersIndex = src.correctAnswersIndex;
            dst.titleRuIndex = src.titleRuIndex;
            dst.titleUaIndex = src.titleUaIndex;
            dst.themeIndex = src.themeIndex;
            dst.ticketIndex = src.ticketIndex;
            dst.orderIndex = src.orderIndex;
            dst.isFavoriteIndex = src.isFavoriteIndex;
            dst.titleHeaderRuIndex = src.titleHeaderRuIndex;
            dst.titleHeaderUaIndex = src.titleHeaderUaIndex;
        }
    }

    /**
     * Built once at class load and handed out by getExpectedObjectSchemaInfo, describing the table
     * layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in the same order as the schema, wrapped unmodifiable so callers of
     * getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(14);
        fieldNames.add("id");
        fieldNames.add("helpRu");
        fieldNames.add("helpUa");
        fieldNames.add("image");
        fieldNames.add("number");
        fieldNames.add("correctAnswers");
        fieldNames.add("titleRu");
        fieldNames.add("titleUa");
        fieldNames.add("theme");
        fieldNames.add("ticket");
        fieldNames.add("order");
        fieldNames.add("isFavorite");
        fieldNames.add("titleHeaderRu");
        fieldNames.add("titleHeaderUa");
        // Wrapping in an unmodifiable view means an add or remove through getFieldNames throws
        // UnsupportedOperationException instead of altering the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this object's table, taken from the construction context in
     * realm$injectObjectContext.
     */
    private QuestionColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this object; every accessor
     * goes through it.
     */
    private ProxyState<Question> proxyState;
    /**
     * Lazily created managed view over the theme column, reused by later realmGet$theme calls on
     * the same proxy.
     */
    private RealmList<RealmInt> themeRealmList;
    /**
     * Lazily created managed view over the ticket column, same caching as themeRealmList.
     */
    private RealmList<RealmInt> ticketRealmList;

    /**
     * Package-private: proxies are only made by the static helpers and the Realm itself, always
     * while BaseRealm.objectContext holds the row to bind.
     */
    QuestionRealmProxy() {
        // proxyState must already be non-null here; realm$injectObjectContext fills it from the
        // thread-local context, and after this call the setters leave their construction branch
        // and write through the Row.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row, Realm and column info waiting in the thread-local
     * BaseRealm.objectContext. The early return makes a second call do nothing, so an already
     * bound proxy is never rebound to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is read here, so a caller must set it before constructing the proxy and
        // clear it afterwards, as copyOrUpdate and createOrUpdateUsingJsonObject do in their
        // try/finally blocks.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (QuestionColumnInfo) context.getColumnInfo();
        // A fresh ProxyState starts in the under-construction state, which the setters below test
        // through isUnderConstruction.
        proxyState = new ProxyState<Question>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row after checking the Realm is still open and on
     * its thread.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long; the cast keeps only its low 32 bits, so values written from
        // Java int fields read back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key can only be given when the row is created, by createObjectInternal or
     * createRowWithPrimaryKey, never through this setter.
     */
    public void realmSet$id(int value) {
        // During construction the call is a no-op, so a default id from the Question constructor
        // cannot overwrite the key already stored in the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key property, and thus we can't change its value.
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call made after construction, even with the id the row already holds,
        // after first confirming the Realm is valid.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string or null, since the schema leaves helpRu nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$helpRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.helpRuIndex);
    }

    /**
     * Writes helpRu in one of two ways. During construction the value counts only if the context
     * accepts defaults and goes through the Table by row index; afterwards it goes through the
     * Row.
     */
    public void realmSet$helpRu(String value) {
        // Under construction the call comes from the Question constructor setting its initial
        // values.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as in copy and the update path of
            // createOrUpdateUsingJsonObject, the constructor's value is dropped and the caller
            // sets the real value afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is fetched once and its table and index reused, so the null and non-null
            // branches write the same cell.
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.helpRuIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.helpRuIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Normal writes must happen on the Realm's own thread while it is open; checkIfValid
        // throws before anything is written otherwise.
        proxyState.getRealm$realm().checkIfValid();
        // A null clears the column, which is allowed because helpRu is registered as not required.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.helpRuIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.helpRuIndex, value);
        }
    }

    /**
     * Same read as realmGet$helpRu but on the helpUa column; null is a valid result.
     */
    @SuppressWarnings("cast")
    public String realmGet$helpUa() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.helpUaIndex);
    }

    /**
     * Same two-phase write as realmSet$helpRu, aimed at helpUaIndex; nulls are stored as nulls.
     */
    public void realmSet$helpUa(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.helpUaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.helpUaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.helpUaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.helpUaIndex, value);
        }
    }

    /**
     * Returns the image string or null; the column is nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$image() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    /**
     * Writes image with the construction and normal paths of realmSet$helpRu; the only difference
     * is the column index.
     */
    public void realmSet$image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
        }
    }

    /**
     * Reads the required integer column number; it never holds null, so a primitive int is
     * returned.
     */
    @SuppressWarnings("cast")
    public int realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long to int like the id getter.
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberIndex);
    }

    /**
     * Writes number; there is no null branch because an int cannot be null and the column is
     * required.
     */
    public void realmSet$number(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // The int widens to long for setLong, so every int value fits the column.
            row.getTable().setLong(columnInfo.numberIndex, row.getIndex(), value, true);
            return;
        }
        // After construction the write is checked against the Realm thread and open state before
        // reaching the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.numberIndex, value);
    }

    /**
     * Reads the required integer column correctAnswers as an int.
     */
    @SuppressWarnings("cast")
    public int realmGet$correctAnswers() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.correctAnswersIndex);
    }

    /**
     * Writes correctAnswers, keeping the default-value rule: during construction it is stored only
     * when the context accepts defaults.
     */
    public void realmSet$correctAnswers(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.correctAnswersIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.correctAnswersIndex, value);
    }

    /**
     * Returns titleRu or null from its nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$titleRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.titleRuIndex);
    }

    /**
     * Writes titleRu; null and non-null values both go to the row, through the Table during
     * construction or the Row afterwards.
     */
    public void realmSet$titleRu(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleRuIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleRuIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleRuIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleRuIndex, value);
        }
    }

    /**
     * Returns titleUa or null from its nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$titleUa() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.titleUaIndex);
    }

    /**
     * Writes titleUa with the same rules as the other nullable string setters.
     */
    public void realmSet$titleUa(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleUaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleUaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleUaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleUaIndex, value);
        }
    }

    /**
     * Returns a live list bound to the theme column, so adds, removes and sets on it change the
     * database directly and need a write transaction.
     */
    public RealmList<RealmInt> realmGet$theme() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (themeRealmList != null) {
            return themeRealmList;
        } else {
            // getModelList wraps the link list of this row and column in an OsList, which the
            // RealmList then uses as storage.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.themeIndex);
            // Caching keeps one RealmList per proxy, so repeated calls in loops such as
            // createOrUpdateUsingJsonObject do not rebuild the wrapper.
            themeRealmList = new RealmList<RealmInt>(RealmInt.class, osList, proxyState.getRealm$realm());
            return themeRealmList;
        }
    }

    /**
     * Replaces the contents of the theme link list with the objects in value. During construction,
     * unmanaged items are first copied into the Realm; then the list is either overwritten slot by
     * slot or cleared and rebuilt.
     */
    public void realmSet$theme(RealmList<RealmInt> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Excluded fields are skipped during construction because the caller fills them
            // itself, as createOrUpdateUsingJsonObject does for a theme key present in the JSON.
            if (proxyState.getExcludeFields$realm().contains("theme")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // Managed RealmList items must be rows, so each unmanaged item is copied with
                // copyToRealm into a new plain list while null and managed items pass through
                // unchanged. The cast to Realm assumes the owning instance is a Realm.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmInt> original = value;
                // A new list is built so the caller's original list is left as it was.
                value = new RealmList<RealmInt>();
                for (RealmInt item : original) {
                    // RealmObject.isManaged decides per item; for a list [managedA, unmanagedB]
                    // only unmanagedB goes through copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // No return after the construction branch, so converted lists fall through to the same
        // write as normal calls.
        proxyState.getRealm$realm().checkIfValid();
        // The OsList is read fresh from the row here rather than from themeRealmList, so the write
        // applies even if the cached wrapper was never built.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.themeIndex);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == osList.size()) {
            // Equal sizes let each slot be overwritten by index: with three items stored and three
            // given, three setRow calls run and nothing is removed or appended.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmInt linkedObject = value.get(i);
                // checkValidObject rejects items not managed by this Realm before the proxy cast;
                // otherwise the cast to RealmObjectProxy could fail.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Sizes differ or value is null: the list is emptied first, so two items given to a
            // three-item list leave exactly those two.
            osList.removeAll();
            // A null value thus leaves an empty list rather than a null column, since link lists
            // have no null state.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmInt linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Live view of the ticket link list, created on first use and cached like realmGet$theme.
     */
    public RealmList<RealmInt> realmGet$ticket() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (ticketRealmList != null) {
            return ticketRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ticketIndex);
            ticketRealmList = new RealmList<RealmInt>(RealmInt.class, osList, proxyState.getRealm$realm());
            return ticketRealmList;
        }
    }

    /**
     * Same replacement logic as realmSet$theme, applied to the ticket column and to "ticket" in
     * the excluded-field list.
     */
    public void realmSet$ticket(RealmList<RealmInt> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Checks the "ticket" name, the string createOrUpdateUsingJsonObject adds when the
            // JSON carries a ticket key.
            if (proxyState.getExcludeFields$realm().contains("ticket")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmInt> original = value;
                value = new RealmList<RealmInt>();
                for (RealmInt item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // After construction, or after converting unmanaged items, the write starts from the
        // thread and open checks like every normal setter.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ticketIndex);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmInt linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Mismatched sizes or null rebuild the whole list, leaving it empty when value is
            // null.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmInt linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the required order column as an int.
     */
    @SuppressWarnings("cast")
    public int realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIndex);
    }

    /**
     * Writes order; during construction it is kept only if defaults are accepted, otherwise it
     * goes straight to the row.
     */
    public void realmSet$order(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderIndex, value);
    }

    /**
     * Reads the required boolean column isFavorite; it never holds null.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isFavorite() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast is a no-op on a primitive boolean and leaves the value unchanged.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFavoriteIndex);
    }

    /**
     * Writes isFavorite with the same two-phase rule as the integer setters.
     */
    public void realmSet$isFavorite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // The construction path writes through the Table by row index, like the other
            // primitive setters.
            row.getTable().setBoolean(columnInfo.isFavoriteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFavoriteIndex, value);
    }

    /**
     * Returns titleHeaderRu or null from its nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$titleHeaderRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.titleHeaderRuIndex);
    }

    /**
     * Writes titleHeaderRu; null is stored as null in both the construction and normal paths.
     */
    public void realmSet$titleHeaderRu(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleHeaderRuIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleHeaderRuIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleHeaderRuIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleHeaderRuIndex, value);
        }
    }

    /**
     * Returns titleHeaderUa or null from its nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$titleHeaderUa() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.titleHeaderUaIndex);
    }

    /**
     * Writes titleHeaderUa, the last nullable string setter, with the same rules as
     * realmSet$helpRu.
     */
    public void realmSet$titleHeaderUa(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleHeaderUaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleHeaderUaIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleHeaderUaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleHeaderUaIndex, value);
        }
    }

    /**
     * Describes the table layout the class expects: property names, types, nullability and the
     * links of the two lists to RealmInt.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 14 matches the number of properties added below; the order here is the column order that
        // FIELD_NAMES repeats.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Question", 14, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // String columns are registered with all three flags false, so they accept null, which the
        // string setters rely on for their null branches.
        builder.addPersistedProperty("helpRu", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("helpUa", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        // Integer and boolean value columns are required, so JSON input that sets them to null is
        // refused with IllegalArgumentException instead of reaching the row.
        builder.addPersistedProperty("number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("correctAnswers", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("titleRu", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("titleUa", RealmFieldType.STRING, false, false, false);
        // theme and ticket are link lists to the RealmInt class; they carry no flags because a
        // list column is never null, only empty.
        builder.addPersistedLinkProperty("theme", RealmFieldType.LIST, "RealmInt");
        builder.addPersistedLinkProperty("ticket", RealmFieldType.LIST, "RealmInt");
        builder.addPersistedProperty("order", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isFavorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("titleHeaderRu", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("titleHeaderUa", RealmFieldType.STRING, false, false, false);
        // Returns the finished description; it is built once and kept in expectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the shared schema description built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh QuestionColumnInfo from the live schema; the "Question" class must already
     * exist there or the lookup fails.
     */
    public static QuestionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new QuestionColumnInfo(schemaInfo);
    }

    /**
     * Name of the class in the schema, the same string used by the builder and QuestionColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Question";
    }

    /**
     * Returns the unmodifiable property list in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates a managed Question from a JSONObject and returns it. With update true, a
     * row whose id matches the JSON id is reused; otherwise a new row is created. Only keys
     * present in the JSON are written, so absent keys keep the row's current or default values.
     * List elements are built recursively by RealmIntRealmProxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static Question createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects list fields the JSON will set itself, so creating the object does not also fill
        // them with default values.
        final List<String> excludeFields = new ArrayList<String>(2);
        Question obj = null;
        // Lookup by primary key only happens when updating; with update false a new row is always
        // created.
        if (update) {
            Table table = realm.getTable(Question.class);
            QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true when the key is absent, so JSON without id skips the lookup and
            // later fails in the creation branch.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // For a match the proxy is built over the existing row with defaults refused and
            // nothing excluded, so the Question constructor cannot overwrite the stored values.
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context hands the row to realm$injectObjectContext while the
                // proxy constructor runs.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false argument turns off acceptance of default values; the empty list
                    // means no field is excluded.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Question.class), false, Collections.<String> emptyList());
                    obj = new io.realm.QuestionRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving the row in the
                    // thread-local context for the next object.
                    objectContext.clear();
                }
            }
        }
        // Reached with update false, or when no row matched the id; a new row must then be
        // created.
        if (obj == null) {
            // A JSON theme or ticket key means the list will be filled below, so construction
            // skips it; realmSet$theme and realmSet$ticket test this list.
            if (json.has("theme")) {
                excludeFields.add("theme");
            }
            if (json.has("ticket")) {
                excludeFields.add("ticket");
            }
            // Key presence is required: {"number":1} without id ends in the
            // IllegalArgumentException below.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id passes a null key to createObjectInternal, with
                    // defaults accepted.
                    obj = (io.realm.QuestionRealmProxy) realm.createObjectInternal(Question.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.QuestionRealmProxy) realm.createObjectInternal(Question.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Thrown before any row is created, so invalid JSON adds nothing to the table.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Both branches produce a proxy, so all writes below go to the database row through the
        // proxy setters.
        final QuestionRealmProxyInterface objProxy = (QuestionRealmProxyInterface) obj;
        // Each optional string is written only when its key exists; a JSON null clears the column
        // and any other value is read with getString.
        if (json.has("helpRu")) {
            if (json.isNull("helpRu")) {
                objProxy.realmSet$helpRu(null);
            } else {
                objProxy.realmSet$helpRu((String) json.getString("helpRu"));
            }
        }
        if (json.has("helpUa")) {
            if (json.isNull("helpUa")) {
                objProxy.realmSet$helpUa(null);
            } else {
                objProxy.realmSet$helpUa((String) json.getString("helpUa"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                objProxy.realmSet$image(null);
            } else {
                objProxy.realmSet$image((String) json.getString("image"));
            }
        }
        // Required integer: JSON null cannot be stored, so it is refused instead of written.
        if (json.has("number")) {
            if (json.isNull("number")) {
                // An exception here leaves the fields already set on the row, since this method
                // writes field by field without rolling back.
                throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
            } else {
                objProxy.realmSet$number((int) json.getInt("number"));
            }
        }
        if (json.has("correctAnswers")) {
            if (json.isNull("correctAnswers")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'correctAnswers' to null.");
            } else {
                objProxy.realmSet$correctAnswers((int) json.getInt("correctAnswers"));
            }
        }
        if (json.has("titleRu")) {
            if (json.isNull("titleRu")) {
                objProxy.realmSet$titleRu(null);
            } else {
                objProxy.realmSet$titleRu((String) json.getString("titleRu"));
            }
        }
        if (json.has("titleUa")) {
            if (json.isNull("titleUa")) {
                objProxy.realmSet$titleUa(null);
            } else {
                objProxy.realmSet$titleUa((String) json.getString("titleUa"));
            }
        }
        // A JSON null theme empties the list through realmSet$theme; an array replaces the
        // contents.
        if (json.has("theme")) {
            if (json.isNull("theme")) {
                objProxy.realmSet$theme(null);
            } else {
                // Clearing first means {"theme":[]} leaves an empty list and a two-element array
                // leaves exactly two links.
                objProxy.realmGet$theme().clear();
                JSONArray array = json.getJSONArray("theme");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject throws JSONException for
                    // any other value, such as a bare number.
                    RealmInt item = RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$theme().add(item);
                }
            }
        }
        // The ticket list follows the same null, clear and rebuild steps as theme.
        if (json.has("ticket")) {
            if (json.isNull("ticket")) {
                objProxy.realmSet$ticket(null);
            } else {
                objProxy.realmGet$ticket().clear();
                JSONArray array = json.getJSONArray("ticket");
                for (int i = 0; i < array.length(); i++) {
                    RealmInt item = RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$ticket().add(item);
                }
            }
        }
        // order is required, so JSON null is refused like number and correctAnswers.
        if (json.has("order")) {
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                objProxy.realmSet$order((int) json.getInt("order"));
            }
        }
        // isFavorite is read with getBoolean; JSON null is refused because the column is required.
        if (json.has("isFavorite")) {
            if (json.isNull("isFavorite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFavorite' to null.");
            } else {
                objProxy.realmSet$isFavorite((boolean) json.getBoolean("isFavorite"));
            }
        }
        if (json.has("titleHeaderRu")) {
            if (json.isNull("titleHeaderRu")) {
                objProxy.realmSet$titleHeaderRu(null);
            } else {
                objProxy.realmSet$titleHeaderRu((String) json.getString("titleHeaderRu"));
            }
        }
        if (json.has("titleHeaderUa")) {
            if (json.isNull("titleHeaderUa")) {
                objProxy.realmSet$titleHeaderUa(null);
            } else {
                objProxy.realmSet$titleHeaderUa((String) json.getString("titleHeaderUa"));
            }
        }
        // Returns the proxy whose row now holds the JSON values.
        return obj;
    }

    /**
     * android.util.JsonReader exists only from Android API level 11, so the method is marked for
     * that level.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static Question createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether the stream contained an id key, since the unmanaged object has no other
        // sign of it.
        boolean jsonHasPrimaryKey = false;
        // Values are collected on a plain unmanaged Question first and copied into the Realm in
        // one step at the end.
        final Question obj = new Question();
        final QuestionRealmProxyInterface objProxy = (QuestionRealmProxyInterface) obj;
        // The reader must be positioned at the start of a JSON object; beginObject throws
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched by exact name, in whatever order the stream provides them.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // Here realmSet$id is the unmanaged Question's own accessor, so it stores the
                    // value instead of throwing like the proxy setter.
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Set after either branch, but the null branch has already thrown, so only a real
                // integer id reaches the end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("helpRu")) {
                // For nullable strings, a JSON null is consumed with skipValue and stored as null;
                // any other token is read with nextString.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$helpRu((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$helpRu(null);
                }
            } else if (name.equals("helpUa")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$helpUa((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$helpUa(null);
                }
            } else if (name.equals("image")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$image((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$image(null);
                }
            } else if (name.equals("number")) {
                // For required fields the null token is consumed before throwing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
                } else {
                    objProxy.realmSet$number((int) reader.nextInt());
                }
            } else if (name.equals("correctAnswers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'correctAnswers' to null.");
                } else {
                    objProxy.realmSet$correctAnswers((int) reader.nextInt());
                }
            } else if (name.equals("titleRu")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleRu((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleRu(null);
                }
            } else if (name.equals("titleUa")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleUa((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleUa(null);
                }
            } else if (name.equals("theme")) {
                // A JSON null theme leaves the unmanaged field null; an array becomes a new
                // RealmList.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$theme(null);
                } else {
                    // The empty list is set before the loop because realmGet$theme on the
                    // unmanaged object would otherwise return whatever the field held before.
                    objProxy.realmSet$theme(new RealmList<RealmInt>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed in turn by RealmIntRealmProxy from the same
                        // reader, which advances past that element.
                        RealmInt item = RealmIntRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$theme().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("ticket")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ticket(null);
                } else {
                    objProxy.realmSet$ticket(new RealmList<RealmInt>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmInt item = RealmIntRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$ticket().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                } else {
                    objProxy.realmSet$order((int) reader.nextInt());
                }
            } else if (name.equals("isFavorite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFavorite' to null.");
                } else {
                    objProxy.realmSet$isFavorite((boolean) reader.nextBoolean());
                }
            } else if (name.equals("titleHeaderRu")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleHeaderRu((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleHeaderRu(null);
                }
            } else if (name.equals("titleHeaderUa")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleHeaderUa((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleHeaderUa(null);
                }
            } else {
                // Unknown keys are skipped entirely, nested values included, so extra JSON content
                // is ignored.
                reader.skipValue();
            }
        }
        // Closes the object; endObject throws if the reader is not at its closing brace.
        reader.endObject();
        // Checked after the whole object is read, so an id may appear anywhere in it but must
        // appear.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates the managed row, including the RealmInt items, and returns the
        // managed object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Question equal to object in this Realm. Objects already in the same Realm
     * file are returned as they are. With update true and an existing row whose id matches, that
     * row is updated; otherwise copy creates a new row. The cache maps source objects to their
     * managed results across the whole object graph.
     */
    public static Question copyOrUpdate(Realm realm, Question object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies can already belong to a Realm; a plain Question always goes on to the copy
        // or update steps.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A Realm instance is confined to one thread, so an object from another thread's
                // instance is refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means same database: returning the object avoids copying a row
                // into its own table.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched up front for the update branch, which must bind the proxy to the found row
        // through this context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this operation returns its earlier result, which
        // keeps shared or cyclic references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        } else {
            Question realmObject = null;
            // canUpdate starts as the caller's flag and drops to false when no row has this id, so
            // the object is created instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Question.class);
                QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
                long pkColumnIndex = columnInfo.idIndex;
                // Finds the first row whose id equals the source's id, for example id 42 giving
                // that row's index or NO_MATCH.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
                // No match: the object is new, and copy will create its row with this id.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Binds the proxy to the found row with defaults refused and no excluded
                        // fields.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Question.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.QuestionRealmProxy();
                        // The proxy enters the cache before update runs, so a reference back to
                        // this object during the list copy resolves to it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // The context is cleared whether or not construction succeeds.
                        objectContext.clear();
                    }
                }
            }
            // update overwrites the existing row; copy creates a new one and receives the original
            // flag for nested RealmInt items.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row for newObject and copies every field into it. Scalar fields are
     * set directly; list items are resolved through the cache or RealmIntRealmProxy.copyOrUpdate.
     */
    public static Question copy(Realm realm, Question newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A cache hit returns the object created earlier for this source.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        } else {
            // rejecting default values
            Question realmObject = realm.createObjectInternal(Question.class, ((QuestionRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // The new object is cached before its fields are copied, so a reference back to
            // newObject from a nested item finds this row instead of copying again.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            QuestionRealmProxyInterface realmObjectSource = (QuestionRealmProxyInterface) newObject;
            QuestionRealmProxyInterface realmObjectCopy = (QuestionRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$helpRu(realmObjectSource.realmGet$helpRu());
            realmObjectCopy.realmSet$helpUa(realmObjectSource.realmGet$helpUa());
            realmObjectCopy.realmSet$image(realmObjectSource.realmGet$image());
            realmObjectCopy.realmSet$number(realmObjectSource.realmGet$number());
            realmObjectCopy.realmSet$correctAnswers(realmObjectSource.realmGet$correctAnswers());
            realmObjectCopy.realmSet$titleRu(realmObjectSource.realmGet$titleRu());
            realmObjectCopy.realmSet$titleUa(realmObjectSource.realmGet$titleUa());

            // A null source list leaves the new row's list as created; otherwise it is cleared and
            // rebuilt in the source's order.
            RealmList<RealmInt> themeList = realmObjectSource.realmGet$theme();
            if (themeList != null) {
                RealmList<RealmInt> themeRealmList = realmObjectCopy.realmGet$theme();
                // Clearing drops anything construction may have put in the list.
                themeRealmList.clear();
                for (int i = 0; i < themeList.size(); i++) {
                    RealmInt themeItem = themeList.get(i);
                    // Items met earlier in this operation reuse their managed copy; for example, a
                    // RealmInt present in both theme and ticket is copied once.
                    RealmInt cacheTheme = (RealmInt) cache.get(themeItem);
                    if (cacheTheme != null) {
                        themeRealmList.add(cacheTheme);
                    } else {
                        // New items are copied or updated with the caller's update flag, and
                        // copyOrUpdate adds them to the cache.
                        themeRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, themeItem, update, cache));
                    }
                }
            }

            // The ticket list is rebuilt exactly like the theme list above.
            RealmList<RealmInt> ticketList = realmObjectSource.realmGet$ticket();
            if (ticketList != null) {
                RealmList<RealmInt> ticketRealmList = realmObjectCopy.realmGet$ticket();
                ticketRealmList.clear();
                for (int i = 0; i < ticketList.size(); i++) {
                    RealmInt ticketItem = ticketList.get(i);
                    RealmInt cacheTicket = (RealmInt) cache.get(ticketItem);
                    if (cacheTicket != null) {
                        ticketRealmList.add(cacheTicket);
                    } else {
                        ticketRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, ticketItem, update, cache));
                    }
                }
            }

            // The remaining scalar fields are copied after the lists, in schema order.
            realmObjectCopy.realmSet$order(realmObjectSource.realmGet$order());
            realmObjectCopy.realmSet$isFavorite(realmObjectSource.realmGet$isFavorite());
            realmObjectCopy.realmSet$titleHeaderRu(realmObjectSource.realmGet$titleHeaderRu());
            realmObjectCopy.realmSet$titleHeaderUa(realmObjectSource.realmGet$titleHeaderUa());
            return realmObject;
        }
    }

    /**
     * Inserts one Question into the table and returns its row index, working through the native
     * Table calls without building a managed proxy. An id that already exists makes the call
     * throw. The cache maps objects to row indices so list items and repeated objects are inserted
     * only once.
     */
    public static long insert(Realm realm, Question object, Map<RealmModel,Long> cache) {
        // A Question already managed by this same Realm file is not copied; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The native table pointer and column info are fetched once and reused for every write
        // below.
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The int id is boxed to Object so it can be passed to the duplicate-key exception below.
        Object primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // Looks for an existing row with this id; a match makes this insert fail.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
        }
        // Only a new id gets a row, created with its primary key already in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
        } else {
            // An id already in the table aborts the insert with the duplicate-primary-key
            // exception.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are handled, so a later encounter of this object resolves to
        // this row.
        cache.put(object, rowIndex);
        // Null strings are not written at all, leaving the new row's column as it was created,
        // while non-null strings are stored.
        String realmGet$helpRu = ((QuestionRealmProxyInterface)object).realmGet$helpRu();
        if (realmGet$helpRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpRuIndex, rowIndex, realmGet$helpRu, false);
        }
        String realmGet$helpUa = ((QuestionRealmProxyInterface)object).realmGet$helpUa();
        if (realmGet$helpUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpUaIndex, rowIndex, realmGet$helpUa, false);
        }
        String realmGet$image = ((QuestionRealmProxyInterface)object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        }
        // Primitive columns are always written because an int can never be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$number(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$correctAnswers(), false);
        String realmGet$titleRu = ((QuestionRealmProxyInterface)object).realmGet$titleRu();
        if (realmGet$titleRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleRuIndex, rowIndex, realmGet$titleRu, false);
        }
        String realmGet$titleUa = ((QuestionRealmProxyInterface)object).realmGet$titleUa();
        if (realmGet$titleUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleUaIndex, rowIndex, realmGet$titleUa, false);
        }

        // A null list leaves the new row's link list empty; otherwise each item's row index is
        // appended.
        RealmList<RealmInt> themeList = ((QuestionRealmProxyInterface)object).realmGet$theme();
        if (themeList != null) {
            // Wraps the link-list column of the new row so rows can be appended by index.
            OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
            for (RealmInt themeItem : themeList) {
                Long cacheItemIndexTheme = cache.get(themeItem);
                if (cacheItemIndexTheme == null) {
                    // Items not yet in the cache are inserted through RealmIntRealmProxy, which
                    // returns their row index and records it in the cache.
                    cacheItemIndexTheme = RealmIntRealmProxy.insert(realm, themeItem, cache);
                }
                // The link list stores row indices, so a cached RealmInt and a newly inserted one
                // are added the same way.
                themeOsList.addRow(cacheItemIndexTheme);
            }
        }

        // The ticket list is filled like the theme list, from cached or newly inserted RealmInt
        // rows.
        RealmList<RealmInt> ticketList = ((QuestionRealmProxyInterface)object).realmGet$ticket();
        if (ticketList != null) {
            OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
            for (RealmInt ticketItem : ticketList) {
                Long cacheItemIndexTicket = cache.get(ticketItem);
                if (cacheItemIndexTicket == null) {
                    cacheItemIndexTicket = RealmIntRealmProxy.insert(realm, ticketItem, cache);
                }
                ticketOsList.addRow(cacheItemIndexTicket);
            }
        }

        // order and isFavorite are written after the lists, matching schema order.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$order(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$isFavorite(), false);
        String realmGet$titleHeaderRu = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderRu();
        if (realmGet$titleHeaderRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderRuIndex, rowIndex, realmGet$titleHeaderRu, false);
        }
        String realmGet$titleHeaderUa = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderUa();
        if (realmGet$titleHeaderUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderUaIndex, rowIndex, realmGet$titleHeaderUa, false);
        }
        // Callers such as a parent object's insert use this index to link to the new row.
        return rowIndex;
    }

    /**
     * Inserts many Question objects with the rules of the single-object insert, fetching the
     * table, pointer and column info once for the whole batch. Any id already in the table throws,
     * which stops the batch at that object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        Question object = null;
        // Iterates lazily, so the iterator is consumed here and cannot be reused afterwards.
        while (objects.hasNext()) {
            object = (Question) objects.next();
            // Objects already in the cache, for example the same instance twice in the batch, are
            // skipped entirely.
            if(!cache.containsKey(object)) {
                // A proxy of this same Realm file only has its existing row recorded in the cache,
                // nothing is written, and the loop moves on.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Caching the managed row lets list entries elsewhere in the batch link to it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each object goes through the same find-or-create, write and list steps
                // as the single-object insert.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
                } else {
                    // The duplicate check runs per object, so a batch repeating an id as two
                    // distinct instances fails at the second.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the field writes so list items that reach this object again find
                // its row.
                cache.put(object, rowIndex);
                String realmGet$helpRu = ((QuestionRealmProxyInterface)object).realmGet$helpRu();
                if (realmGet$helpRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.helpRuIndex, rowIndex, realmGet$helpRu, false);
                }
                String realmGet$helpUa = ((QuestionRealmProxyInterface)object).realmGet$helpUa();
                if (realmGet$helpUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.helpUaIndex, rowIndex, realmGet$helpUa, false);
                }
                String realmGet$image = ((QuestionRealmProxyInterface)object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$number(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$correctAnswers(), false);
                String realmGet$titleRu = ((QuestionRealmProxyInterface)object).realmGet$titleRu();
                if (realmGet$titleRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleRuIndex, rowIndex, realmGet$titleRu, false);
                }
                String realmGet$titleUa = ((QuestionRealmProxyInterface)object).realmGet$titleUa();
                if (realmGet$titleUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleUaIndex, rowIndex, realmGet$titleUa, false);
                }

                // Each object's theme list is appended from cached or newly inserted RealmInt
                // rows.
                RealmList<RealmInt> themeList = ((QuestionRealmProxyInterface)object).realmGet$theme();
                if (themeList != null) {
                    OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
                    for (RealmInt themeItem : themeList) {
                        Long cacheItemIndexTheme = cache.get(themeItem);
                        if (cacheItemIndexTheme == null) {
                            cacheItemIndexTheme = RealmIntRealmProxy.insert(realm, themeItem, cache);
                        }
                        themeOsList.addRow(cacheItemIndexTheme);
                    }
                }

                RealmList<RealmInt> ticketList = ((QuestionRealmProxyInterface)object).realmGet$ticket();
                if (ticketList != null) {
                    OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
                    for (RealmInt ticketItem : ticketList) {
                        Long cacheItemIndexTicket = cache.get(ticketItem);
                        if (cacheItemIndexTicket == null) {
                            cacheItemIndexTicket = RealmIntRealmProxy.insert(realm, ticketItem, cache);
                        }
                        ticketOsList.addRow(cacheItemIndexTicket);
                    }
                }

                // Primitive columns are written unconditionally for each object.
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$order(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$isFavorite(), false);
                String realmGet$titleHeaderRu = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderRu();
                if (realmGet$titleHeaderRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderRuIndex, rowIndex, realmGet$titleHeaderRu, false);
                }
                String realmGet$titleHeaderUa = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderUa();
                if (realmGet$titleHeaderUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderUaIndex, rowIndex, realmGet$titleHeaderUa, false);
                }
            }
        }
    }

    /**
     * Inserts one Question or overwrites the row with the same id and returns its row index.
     * Unlike insert, an existing id is reused instead of refused, and every column is written, so
     * null strings clear old values and both lists are replaced.
     */
    public static long insertOrUpdate(Realm realm, Question object, Map<RealmModel,Long> cache) {
        // A Question already managed by this Realm file returns its row as it is, with no writes.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
        }
        // Cached before the writes so a repeated object in the same operation returns this row.
        cache.put(object, rowIndex);
        // Each nullable string is written whether or not it is null, since an existing row may
        // hold an older value that must not survive.
        String realmGet$helpRu = ((QuestionRealmProxyInterface)object).realmGet$helpRu();
        if (realmGet$helpRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpRuIndex, rowIndex, realmGet$helpRu, false);
        } else {
            // Explicit null write: with row 7 holding "abc" and the object holding null, the
            // column becomes null.
            Table.nativeSetNull(tableNativePtr, columnInfo.helpRuIndex, rowIndex, false);
        }
        String realmGet$helpUa = ((QuestionRealmProxyInterface)object).realmGet$helpUa();
        if (realmGet$helpUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpUaIndex, rowIndex, realmGet$helpUa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.helpUaIndex, rowIndex, false);
        }
        String realmGet$image = ((QuestionRealmProxyInterface)object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        // Integer columns are overwritten with the object's values.
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$number(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$correctAnswers(), false);
        String realmGet$titleRu = ((QuestionRealmProxyInterface)object).realmGet$titleRu();
        if (realmGet$titleRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleRuIndex, rowIndex, realmGet$titleRu, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleRuIndex, rowIndex, false);
        }
        String realmGet$titleUa = ((QuestionRealmProxyInterface)object).realmGet$titleUa();
        if (realmGet$titleUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleUaIndex, rowIndex, realmGet$titleUa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleUaIndex, rowIndex, false);
        }

        // The OsList is opened before reading the source list, so its current size can decide
        // between overwriting slots and rebuilding.
        OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
        RealmList<RealmInt> themeList = ((QuestionRealmProxyInterface)object).realmGet$theme();
        // With equal sizes each slot is overwritten by index: three stored links and three given
        // items mean three setRow calls and no removals.
        if (themeList != null && themeList.size() == themeOsList.size()) {
            int objects = themeList.size();
            for (int i = 0; i < objects; i++) {
                RealmInt themeItem = themeList.get(i);
                Long cacheItemIndexTheme = cache.get(themeItem);
                if (cacheItemIndexTheme == null) {
                    // Items get the same insert-or-update treatment, so existing RealmInt rows are
                    // reused or changed rather than duplicated.
                    cacheItemIndexTheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                }
                // Position i of the stored list now points at the row of the i-th source item.
                themeOsList.setRow(i, cacheItemIndexTheme);
            }
        } else {
            // Different sizes or a null source list: all links are removed, so a null list leaves
            // the row's list empty.
            themeOsList.removeAll();
            if (themeList != null) {
                for (RealmInt themeItem : themeList) {
                    Long cacheItemIndexTheme = cache.get(themeItem);
                    if (cacheItemIndexTheme == null) {
                        cacheItemIndexTheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                    }
                    themeOsList.addRow(cacheItemIndexTheme);
                }
            }
        }

        // The ticket list follows the same overwrite-or-rebuild rule as theme.
        OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
        RealmList<RealmInt> ticketList = ((QuestionRealmProxyInterface)object).realmGet$ticket();
        if (ticketList != null && ticketList.size() == ticketOsList.size()) {
            int objects = ticketList.size();
            for (int i = 0; i < objects; i++) {
                RealmInt ticketItem = ticketList.get(i);
                Long cacheItemIndexTicket = cache.get(ticketItem);
                if (cacheItemIndexTicket == null) {
                    cacheItemIndexTicket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                }
                ticketOsList.setRow(i, cacheItemIndexTicket);
            }
        } else {
            ticketOsList.removeAll();
            if (ticketList != null) {
                for (RealmInt ticketItem : ticketList) {
                    Long cacheItemIndexTicket = cache.get(ticketItem);
                    if (cacheItemIndexTicket == null) {
                        cacheItemIndexTicket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                    }
                    ticketOsList.addRow(cacheItemIndexTicket);
                }
            }
        }

        // The last scalar columns are overwritten, completing the row.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$order(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$isFavorite(), false);
        String realmGet$titleHeaderRu = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderRu();
        if (realmGet$titleHeaderRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderRuIndex, rowIndex, realmGet$titleHeaderRu, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleHeaderRuIndex, rowIndex, false);
        }
        String realmGet$titleHeaderUa = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderUa();
        if (realmGet$titleHeaderUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderUaIndex, rowIndex, realmGet$titleHeaderUa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleHeaderUaIndex, rowIndex, false);
        }
        // The row index is returned whether the row was created or reused.
        return rowIndex;
    }

    /**
     * Runs the single-object insertOrUpdate steps for every object of the iterator, fetching the
     * table, pointer and column info once. Existing ids are updated instead of refused, so
     * repeated runs with the same data leave one row per id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            // Instances already in the cache, from earlier in the batch or from a linking object,
            // are not written twice.
            if(!cache.containsKey(object)) {
                // A proxy of this Realm file is only recorded with its row index, and the loop
                // continues without writing.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A new id gets a new row; otherwise the found row is rewritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                // Null strings become explicit nulls, as in the single-object version.
                String realmGet$helpRu = ((QuestionRealmProxyInterface)object).realmGet$helpRu();
                if (realmGet$helpRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.helpRuIndex, rowIndex, realmGet$helpRu, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.helpRuIndex, rowIndex, false);
                }
                String realmGet$helpUa = ((QuestionRealmProxyInterface)object).realmGet$helpUa();
                if (realmGet$helpUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.helpUaIndex, rowIndex, realmGet$helpUa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.helpUaIndex, rowIndex, false);
                }
                String realmGet$image = ((QuestionRealmProxyInterface)object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$number(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.correctAnswersIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$correctAnswers(), false);
                String realmGet$titleRu = ((QuestionRealmProxyInterface)object).realmGet$titleRu();
                if (realmGet$titleRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleRuIndex, rowIndex, realmGet$titleRu, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleRuIndex, rowIndex, false);
                }
                String realmGet$titleUa = ((QuestionRealmProxyInterface)object).realmGet$titleUa();
                if (realmGet$titleUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleUaIndex, rowIndex, realmGet$titleUa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleUaIndex, rowIndex, false);
                }

                // The list must be read from the target row before its size is compared with the
                // source list.
                OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
                RealmList<RealmInt> themeList = ((QuestionRealmProxyInterface)object).realmGet$theme();
                // Equal sizes reuse every slot; the counter is named objectsSize so it does not
                // clash with the objects iterator.
                if (themeList != null && themeList.size() == themeOsList.size()) {
                    int objectsSize = themeList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        RealmInt themeItem = themeList.get(i);
                        Long cacheItemIndexTheme = cache.get(themeItem);
                        if (cacheItemIndexTheme == null) {
                            cacheItemIndexTheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                        }
                        themeOsList.setRow(i, cacheItemIndexTheme);
                    }
                } else {
                    // Otherwise the stored list is emptied and refilled, or left empty for a null
                    // source list.
                    themeOsList.removeAll();
                    if (themeList != null) {
                        for (RealmInt themeItem : themeList) {
                            Long cacheItemIndexTheme = cache.get(themeItem);
                            if (cacheItemIndexTheme == null) {
                                cacheItemIndexTheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                            }
                            themeOsList.addRow(cacheItemIndexTheme);
                        }
                    }
                }

                // The ticket list is replaced under the same size rule as theme.
                OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
                RealmList<RealmInt> ticketList = ((QuestionRealmProxyInterface)object).realmGet$ticket();
                if (ticketList != null && ticketList.size() == ticketOsList.size()) {
                    int objectsSize = ticketList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        RealmInt ticketItem = ticketList.get(i);
                        Long cacheItemIndexTicket = cache.get(ticketItem);
                        if (cacheItemIndexTicket == null) {
                            cacheItemIndexTicket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                        }
                        ticketOsList.setRow(i, cacheItemIndexTicket);
                    }
                } else {
                    ticketOsList.removeAll();
                    if (ticketList != null) {
                        for (RealmInt ticketItem : ticketList) {
                            Long cacheItemIndexTicket = cache.get(ticketItem);
                            if (cacheItemIndexTicket == null) {
                                cacheItemIndexTicket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                            }
                            ticketOsList.addRow(cacheItemIndexTicket);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$order(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavoriteIndex, rowIndex, ((QuestionRealmProxyInterface)object).realmGet$isFavorite(), false);
                String realmGet$titleHeaderRu = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderRu();
                if (realmGet$titleHeaderRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderRuIndex, rowIndex, realmGet$titleHeaderRu, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleHeaderRuIndex, rowIndex, false);
                }
                String realmGet$titleHeaderUa = ((QuestionRealmProxyInterface)object).realmGet$titleHeaderUa();
                if (realmGet$titleHeaderUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleHeaderUaIndex, rowIndex, realmGet$titleHeaderUa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleHeaderUaIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Question, following list links up to maxDepth levels.
     * currentDepth is this object's level, starting at 0 for the top call. The cache holds one
     * copy per source object along with the smallest depth it was copied at, so shared items are
     * copied once.
     */
    public static Question createDetachedCopy(Question realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit or for a null object the result is null; for example, items reached
        // at depth 2 with maxDepth 1 end up as null entries.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A source object seen before already has a copy and a recorded depth.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Question unmanagedObject;
        // First visit: a new unmanaged Question is created and cached at this depth before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new Question();
            // The cache entry holds the copy and the depth it was made at, used to decide on later
            // visits.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A visit at the same or a greater depth could copy no more than the earlier one,
                // so the existing copy is returned.
                return (Question)cachedObject.object;
            }
            // A visit at a smaller depth than before can reach further into the lists, so the same
            // copy is refilled instead of replaced, keeping earlier references to it valid.
            unmanagedObject = (Question) cachedObject.object;
            // Records the new, smaller depth so later visits compare against it.
            cachedObject.minDepth = currentDepth;
        }
        QuestionRealmProxyInterface unmanagedCopy = (QuestionRealmProxyInterface) unmanagedObject;
        QuestionRealmProxyInterface realmSource = (QuestionRealmProxyInterface) realmObject;
        // On an unmanaged Question this setter stores the id normally; only the managed proxy
        // setter refuses changes.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$helpRu(realmSource.realmGet$helpRu());
        unmanagedCopy.realmSet$helpUa(realmSource.realmGet$helpUa());
        unmanagedCopy.realmSet$image(realmSource.realmGet$image());
        unmanagedCopy.realmSet$number(realmSource.realmGet$number());
        unmanagedCopy.realmSet$correctAnswers(realmSource.realmGet$correctAnswers());
        unmanagedCopy.realmSet$titleRu(realmSource.realmGet$titleRu());
        unmanagedCopy.realmSet$titleUa(realmSource.realmGet$titleUa());

        // Deep copy of theme
        if (currentDepth == maxDepth) {
            // At the depth limit the lists are not followed and the copy's list fields are set to
            // null: with maxDepth 0, the top Question has null theme and ticket.
            unmanagedCopy.realmSet$theme(null);
        } else {
            // Below the limit, each theme item is copied one level deeper into a new unmanaged
            // list.
            RealmList<RealmInt> managedtheme = realmSource.realmGet$theme();
            RealmList<RealmInt> unmanagedtheme = new RealmList<RealmInt>();
            unmanagedCopy.realmSet$theme(unmanagedtheme);
            // Items are copied at currentDepth + 1, so with maxDepth 1 the RealmInt items of a
            // top-level Question are copied but their own links are not followed.
            int nextDepth = currentDepth + 1;
            int size = managedtheme.size();
            for (int i = 0; i < size; i++) {
                // A null result, from the depth limit or a null item, is still added, which keeps
                // item positions aligned with the source list.
                RealmInt item = RealmIntRealmProxy.createDetachedCopy(managedtheme.get(i), nextDepth, maxDepth, cache);
                unmanagedtheme.add(item);
            }
        }

        // Deep copy of ticket
        if (currentDepth == maxDepth) {
            // The ticket list follows the same depth rule as theme.
            unmanagedCopy.realmSet$ticket(null);
        } else {
            RealmList<RealmInt> managedticket = realmSource.realmGet$ticket();
            RealmList<RealmInt> unmanagedticket = new RealmList<RealmInt>();
            unmanagedCopy.realmSet$ticket(unmanagedticket);
            int nextDepth = currentDepth + 1;
            int size = managedticket.size();
            for (int i = 0; i < size; i++) {
                RealmInt item = RealmIntRealmProxy.createDetachedCopy(managedticket.get(i), nextDepth, maxDepth, cache);
                unmanagedticket.add(item);
            }
        }
        // Scalar fields after the lists are copied at every depth.
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());
        unmanagedCopy.realmSet$isFavorite(realmSource.realmGet$isFavorite());
        unmanagedCopy.realmSet$titleHeaderRu(realmSource.realmGet$titleHeaderRu());
        unmanagedCopy.realmSet$titleHeaderUa(realmSource.realmGet$titleHeaderUa());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with the values of newObject, keeping its
     * primary key, and returns realmObject. List items go through the cache or
     * RealmIntRealmProxy.copyOrUpdate with update true, so existing RealmInt rows are updated
     * rather than duplicated.
     */
    static Question update(Realm realm, Question realmObject, Question newObject, Map<RealmModel, RealmObjectProxy> cache) {
        QuestionRealmProxyInterface realmObjectTarget = (QuestionRealmProxyInterface) realmObject;
        QuestionRealmProxyInterface realmObjectSource = (QuestionRealmProxyInterface) newObject;
        // These setters are the managed proxy's, so they run the normal write path with thread and
        // open checks; the caller must hold a write transaction.
        realmObjectTarget.realmSet$helpRu(realmObjectSource.realmGet$helpRu());
        realmObjectTarget.realmSet$helpUa(realmObjectSource.realmGet$helpUa());
        realmObjectTarget.realmSet$image(realmObjectSource.realmGet$image());
        realmObjectTarget.realmSet$number(realmObjectSource.realmGet$number());
        realmObjectTarget.realmSet$correctAnswers(realmObjectSource.realmGet$correctAnswers());
        realmObjectTarget.realmSet$titleRu(realmObjectSource.realmGet$titleRu());
        realmObjectTarget.realmSet$titleUa(realmObjectSource.realmGet$titleUa());
        // A null source list clears the target; equal sizes overwrite slots; other sizes clear and
        // append.
        RealmList<RealmInt> themeList = realmObjectSource.realmGet$theme();
        RealmList<RealmInt> themeRealmList = realmObjectTarget.realmGet$theme();
        // Example: target list of 3 and source of 3 means three set calls; source of 2 means clear
        // then two adds.
        if (themeList != null && themeList.size() == themeRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = themeList.size();
            for (int i = 0; i < objects; i++) {
                RealmInt themeItem = themeList.get(i);
                RealmInt cacheitemItem = (RealmInt) cache.get(themeItem);
                if (cacheitemItem != null) {
                    themeRealmList.set(i, cacheitemItem);
                } else {
                    // update true here means a RealmInt whose identity already exists is updated
                    // in place instead of copied again.
                    themeRealmList.set(i, RealmIntRealmProxy.copyOrUpdate(realm, themeItem, true, cache));
                }
            }
        } else {
            // Clearing first makes the target's length equal the source's, or zero for a null
            // source.
            themeRealmList.clear();
            if (themeList != null) {
                for (int i = 0; i < themeList.size(); i++) {
                    RealmInt themeItem = themeList.get(i);
                    RealmInt cacheitemItem = (RealmInt) cache.get(themeItem);
                    if (cacheitemItem != null) {
                        themeRealmList.add(cacheitemItem);
                    } else {
                        themeRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, themeItem, true, cache));
                    }
                }
            }
        }

        // The ticket list follows the same three-way rule as theme.
        RealmList<RealmInt> ticketList = realmObjectSource.realmGet$ticket();
        RealmList<RealmInt> ticketRealmList = realmObjectTarget.realmGet$ticket();
        if (ticketList != null && ticketList.size() == ticketRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = ticketList.size();
            for (int i = 0; i < objects; i++) {
                RealmInt ticketItem = ticketList.get(i);
                RealmInt cacheitemTicket = (RealmInt) cache.get(ticketItem);
                if (cacheitemTicket != null) {
                    ticketRealmList.set(i, cacheitemTicket);
                } else {
                    ticketRealmList.set(i, RealmIntRealmProxy.copyOrUpdate(realm, ticketItem, true, cache));
                }
            }
        } else {
            ticketRealmList.clear();
            if (ticketList != null) {
                for (int i = 0; i < ticketList.size(); i++) {
                    RealmInt ticketItem = ticketList.get(i);
                    RealmInt cacheitemTicket = (RealmInt) cache.get(ticketItem);
                    if (cacheitemTicket != null) {
                        ticketRealmList.add(cacheitemTicket);
                    } else {
                        ticketRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, ticketItem, true, cache));
                    }
                }
            }
        }

        // The remaining scalars are copied last, after both lists.
        realmObjectTarget.realmSet$order(realmObjectSource.realmGet$order());
        realmObjectTarget.realmSet$isFavorite(realmObjectSource.realmGet$isFavorite());
        realmObjectTarget.realmSet$titleHeaderRu(realmObjectSource.realmGet$titleHeaderRu());
        realmObjectTarget.realmSet$titleHeaderUa(realmObjectSource.realmGet$titleHeaderUa());
        // The same managed object passed in is returned, now holding newObject's values.
        return realmObject;
    }

    /**
     * Lets the static helpers and RealmObject reach this object's Realm and row through the
     * RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
