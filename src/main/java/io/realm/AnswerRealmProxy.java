/*
 * Binds the Answer model to a Realm table. The proxy subclass routes every getter and setter to a
 * native row through column indices. Static helpers build the expected schema, create or update
 * rows from JSON, copy or insert unmanaged objects, and detach managed ones. AnswerColumnInfo
 * resolves the nine column indices once per schema, and every accessor and helper reads them from
 * there; ProxyState holds the realm and row of one proxy. A proxy gets its realm and row only
 * through realm$injectObjectContext, which reads the per-thread BaseRealm.objectContext, so
 * callers set that context right before constructing a proxy and clear it in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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

import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.RealmInt;

public class AnswerRealmProxy extends Answer
    implements RealmObjectProxy, AnswerRealmProxyInterface {

    /**
     * Holds the native column index of each persisted Answer field, looked up by name in the
     * "Answer" object schema. Accessors and static helpers read these longs instead of resolving
     * field names on every access.
     */
    static final class AnswerColumnInfo extends ColumnInfo {
        long idIndex;
        long textRuIndex;
        long textUaIndex;
        long questionIdIndex;
        long themeIndex;
        long ticketIndex;
        long numberIndex;
        long isRightIndex;
        long isAnsweredIndex;

        AnswerColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 passed to the base class must match the number of addColumnDetails calls below
            // and the nine properties declared in createExpectedObjectSchemaInfo. Adding a field
            // means updating all three places.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Answer");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.textRuIndex = addColumnDetails("textRu", objectSchemaInfo);
            this.textUaIndex = addColumnDetails("textUa", objectSchemaInfo);
            this.questionIdIndex = addColumnDetails("questionId", objectSchemaInfo);
            this.themeIndex = addColumnDetails("theme", objectSchemaInfo);
            this.ticketIndex = addColumnDetails("ticket", objectSchemaInfo);
            this.numberIndex = addColumnDetails("number", objectSchemaInfo);
            this.isRightIndex = addColumnDetails("isRight", objectSchemaInfo);
            this.isAnsweredIndex = addColumnDetails("isAnswered", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the requested mutability. The base constructor handles the
         * shared details, then copy(src, this) transfers the nine Answer-specific indices, which
         * the base class does not know about.
         */
        AnswerColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AnswerColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AnswerColumnInfo src = (AnswerColumnInfo) rawSrc;
            final AnswerColumnInfo dst = (AnswerColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.textRuIndex = src.textRuIndex;
            dst.textUaIndex = src.textUaIndex;
            dst.questionIdIndex = src.questionIdIndex;
            dst.themeIndex = src.themeIndex;
            dst.ticketIndex = src.ticketIndex;
            dst.numberIndex = src.numberIndex;
            dst.isRightIndex = src.isRightIndex;
            dst.isAnsweredIndex = src.isAnsweredIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Names are listed in the same order as the schema properties. The list is wrapped as
        // unmodifiable, so callers of getFieldNames cannot change the shared list.
        List<String> fieldNames = new ArrayList<String>(9);
        fieldNames.add("id");
        fieldNames.add("textRu");
        fieldNames.add("textUa");
        fieldNames.add("questionId");
        fieldNames.add("theme");
        fieldNames.add("ticket");
        fieldNames.add("number");
        fieldNames.add("isRight");
        fieldNames.add("isAnswered");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set only by realm$injectObjectContext. Until then it is null, like proxyState, and any
     * accessor would fail on dereference.
     */
    private AnswerColumnInfo columnInfo;
    private ProxyState<Answer> proxyState;
    /**
     * Hold the managed list wrappers built on first access, so repeated calls to realmGet$theme or
     * realmGet$ticket return the same RealmList object over the same native list.
     */
    private RealmList<RealmInt> themeRealmList;
    private RealmList<RealmInt> ticketRealmList;

    /**
     * setConstructionFinished dereferences proxyState, so realm$injectObjectContext must already
     * have run against a filled objectContext before this body executes. From this point on,
     * setters stop treating writes as default values.
     */
    AnswerRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes repeated calls harmless: the first injection wins and later
        // contexts are ignored.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that callers fill with objectContext.set just before
        // constructing the proxy. It supplies the column info, the realm, the row, whether default
        // values are accepted, and which fields to exclude.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AnswerColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Answer>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // The realm is validated before every read, so a closed or otherwise unusable realm fails
        // here instead of touching the row. The stored long is then narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // While under construction the call returns silently, so a value assigned to id at that
        // stage is dropped. The row's key was already fixed when the row was created with its
        // primary key.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished, any attempt to change the primary key throws, even when
        // the new value equals the current one.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$textRu() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textRuIndex);
    }

    @Override
    public void realmSet$textRu(String value) {
        // Scalar setters share one pattern. During construction a value is dropped unless the
        // context accepts defaults, and an accepted value is written through the Table with a
        // final true flag marking it as a default. After construction the realm is validated and
        // the write goes to the row directly.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null string clears the column with setNull, which is allowed because textRu is
            // declared nullable in the schema.
            if (value == null) {
                row.getTable().setNull(columnInfo.textRuIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textRuIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the realm is validated first, then null maps to setNull and any
        // other value to setString.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textRuIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textRuIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$textUa() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textUaIndex);
    }

    @Override
    public void realmSet$textUa(String value) {
        // Same rules as realmSet$textRu, applied to the textUa column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textUaIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textUaIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textUaIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textUaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$questionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.questionIdIndex);
    }

    @Override
    public void realmSet$questionId(int value) {
        // An int cannot be null, so unlike the string setters there is no null branch; the schema
        // declares questionId required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.questionIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.questionIdIndex, value);
    }

    @Override
    public RealmList<RealmInt> realmGet$theme() {
        // Validation runs before the cache check, so even an already cached list cannot be handed
        // out from a closed realm.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (themeRealmList != null) {
            return themeRealmList;
        } else {
            // getModelList gives the native link list of this row's theme column. It is wrapped
            // once, with RealmInt as the element class, and kept for later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.themeIndex);
            themeRealmList = new RealmList<RealmInt>(RealmInt.class, osList, proxyState.getRealm$realm());
            return themeRealmList;
        }
    }

    @Override
    public void realmSet$theme(RealmList<RealmInt> value) {
        // During construction the value is dropped when defaults are rejected, or when "theme" is
        // in the exclude list. createOrUpdateUsingJsonObject uses that list so the JSON array
        // fills the list later instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("theme")) {
                return;
            }
            // An unmanaged list is rebuilt item by item: nulls and already managed items are kept,
            // and each unmanaged RealmInt is copied in with copyToRealm. Only managed objects have
            // a row index that can be linked. The cast to Realm assumes the proxy belongs to a
            // typed Realm.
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

        // From here the same code serves both construction and ordinary use, so an accepted
        // default list is stored as links like any other value.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.themeIndex);
        // Example: with 3 stored links and a new list of 3 items, positions 0, 1 and 2 are
        // overwritten with setRow. A new list of 2 items takes the else branch, which removes all
        // 3 links and appends 2.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // checkValidObject vets each element before its row index is read through its
                // proxy state. The cast to RealmObjectProxy relies on the element being managed.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll runs before the null check, so assigning null empties the stored list
            // rather than removing it.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<RealmInt> realmGet$ticket() {
        // Same validation and caching as realmGet$theme, for the ticket column.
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

    @Override
    public void realmSet$ticket(RealmList<RealmInt> value) {
        // Same conversion and write rules as realmSet$theme; "ticket" is the name checked against
        // the exclude list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("ticket")) {
                return;
            }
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

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.ticketIndex);
        // Equal lengths overwrite links in place. Otherwise the list is cleared and refilled in
        // order, and a null value leaves it empty.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberIndex);
    }

    @Override
    public void realmSet$number(int value) {
        // Same default-handling pattern as realmSet$questionId. number is required but not
        // indexed.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.numberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.numberIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isRight() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRightIndex);
    }

    @Override
    public void realmSet$isRight(boolean value) {
        // Booleans follow the int setters: there is no null branch, the default flag is true
        // during construction, and the row is written directly afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isRightIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isRightIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAnswered() {
        // Same validate-then-read pattern as the other scalar getters, reading the isAnswered
        // column.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAnsweredIndex);
    }

    @Override
    public void realmSet$isAnswered(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAnsweredIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAnsweredIndex, value);
    }

    /**
     * Describes the table this class expects, with a builder sized for nine persisted properties
     * and no computed ones. The three flags after the type are primary key, indexed and required.
     * So id is an indexed, required primary key and questionId is indexed and required. textRu and
     * textUa are the only nullable scalars, and theme and ticket are lists linking to the RealmInt
     * class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Answer", 9, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("textRu", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textUa", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("questionId", RealmFieldType.INTEGER, false, true, true);
        builder.addPersistedLinkProperty("theme", RealmFieldType.LIST, "RealmInt");
        builder.addPersistedLinkProperty("ticket", RealmFieldType.LIST, "RealmInt");
        builder.addPersistedProperty("number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isRight", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isAnswered", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load; no schema object is built per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new AnswerColumnInfo on every call, resolving the indices against the given
     * schema.
     */
    public static AnswerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AnswerColumnInfo(schemaInfo);
    }

    /**
     * The name matches the one passed to getObjectSchemaInfo and to the schema builder.
     */
    public static String getSimpleClassName() {
        return "Answer";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, a row whose id matches is wrapped in a proxy with defaults rejected.
     * Otherwise a new row is created with the JSON id as primary key, and a missing "id" key
     * throws. Only keys present in the JSON are then written, so absent fields keep their stored
     * or default values. Example: with update true, {"id":5,"number":2} against an existing row 5
     * changes only number.
     */
    @SuppressWarnings("cast")
    public static Answer createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Room for at most two names, since only theme and ticket can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        Answer obj = null;
        if (update) {
            Table table = realm.getTable(Answer.class);
            long pkColumnIndex = ((AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // A missing or null id leaves rowIndex at NO_MATCH, which sends control into the
            // creation branch below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with defaults rejected and no excluded fields, then
                    // cleared in finally so it cannot leak into the next proxy built on this
                    // thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Answer.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AnswerRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // excludeFields only matters when a new object is created. List keys present in the JSON
        // are kept out of the default values so the JSON arrays below fill those lists.
        if (obj == null) {
            if (json.has("theme")) {
                excludeFields.add("theme");
            }
            if (json.has("ticket")) {
                excludeFields.add("ticket");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id passes a null primary key to createObjectInternal.
                    obj = (io.realm.AnswerRealmProxy) realm.createObjectInternal(Answer.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.AnswerRealmProxy) realm.createObjectInternal(Answer.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // obj is now either the proxy over the existing row or the newly created one, and both are
        // written through the same setters.
        final AnswerRealmProxyInterface objProxy = (AnswerRealmProxyInterface) obj;
        if (json.has("textRu")) {
            if (json.isNull("textRu")) {
                objProxy.realmSet$textRu(null);
            } else {
                objProxy.realmSet$textRu((String) json.getString("textRu"));
            }
        }
        if (json.has("textUa")) {
            if (json.isNull("textUa")) {
                objProxy.realmSet$textUa(null);
            } else {
                objProxy.realmSet$textUa((String) json.getString("textUa"));
            }
        }
        // Null for number, questionId, isRight or isAnswered always throws
        // IllegalArgumentException, because those columns are required.
        if (json.has("questionId")) {
            if (json.isNull("questionId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'questionId' to null.");
            } else {
                objProxy.realmSet$questionId((int) json.getInt("questionId"));
            }
        }
        if (json.has("theme")) {
            if (json.isNull("theme")) {
                // Through realmSet$theme, a JSON null clears the stored links rather than storing
                // null.
                objProxy.realmSet$theme(null);
            } else {
                // Clearing before appending makes an update replace the stored list instead of
                // extending it. Each element must be a JSON object; org.json throws JSONException
                // otherwise. It becomes a RealmInt through
                // RealmIntRealmProxy.createOrUpdateUsingJsonObject with the same update flag.
                objProxy.realmGet$theme().clear();
                JSONArray array = json.getJSONArray("theme");
                for (int i = 0; i < array.length(); i++) {
                    RealmInt item = RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$theme().add(item);
                }
            }
        }
        if (json.has("ticket")) {
            if (json.isNull("ticket")) {
                objProxy.realmSet$ticket(null);
            } else {
                // Same replace-by-clearing handling as theme, for the ticket array.
                objProxy.realmGet$ticket().clear();
                JSONArray array = json.getJSONArray("ticket");
                for (int i = 0; i < array.length(); i++) {
                    RealmInt item = RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$ticket().add(item);
                }
            }
        }
        if (json.has("number")) {
            if (json.isNull("number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
            } else {
                objProxy.realmSet$number((int) json.getInt("number"));
            }
        }
        if (json.has("isRight")) {
            if (json.isNull("isRight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRight' to null.");
            } else {
                objProxy.realmSet$isRight((boolean) json.getBoolean("isRight"));
            }
        }
        if (json.has("isAnswered")) {
            if (json.isNull("isAnswered")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAnswered' to null.");
            } else {
                objProxy.realmSet$isAnswered((boolean) json.getBoolean("isAnswered"));
            }
        }
        return obj;
    }

    /**
     * Reads one Answer from a streaming JsonReader into an unmanaged Answer, then passes it to
     * realm.copyToRealm and returns that result. Unknown keys are skipped, and nulls are accepted
     * for the two strings and the two lists. A null for id or any int or boolean field throws. The
     * id key may appear anywhere in the object but is only checked after the object is consumed.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Answer createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Answer obj = new Answer();
        final AnswerRealmProxyInterface objProxy = (AnswerRealmProxyInterface) obj;
        boolean hasIdToSet = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing so the reader is left positioned
                    // past the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Set only after a successful read, since a null id has already thrown.
                hasIdToSet = true;
            } else if (name.equals("textRu")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textRu((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textRu(null);
                }
            } else if (name.equals("textUa")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textUa((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textUa(null);
                }
            } else if (name.equals("questionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'questionId' to null.");
                } else {
                    objProxy.realmSet$questionId((int) reader.nextInt());
                }
            } else if (name.equals("theme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$theme(null);
                } else {
                    // A fresh empty list is installed before reading the array. Each element read
                    // by RealmIntRealmProxy.createUsingJsonStream is appended to it in order.
                    objProxy.realmSet$theme(new RealmList<RealmInt>());
                    reader.beginArray();
                    while (reader.hasNext()) {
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
            } else if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
                } else {
                    objProxy.realmSet$number((int) reader.nextInt());
                }
            } else if (name.equals("isRight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRight' to null.");
                } else {
                    objProxy.realmSet$isRight((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isAnswered")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAnswered' to null.");
                } else {
                    objProxy.realmSet$isAnswered((boolean) reader.nextBoolean());
                }
            } else {
                // Keys other than the nine field names are consumed and ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasIdToSet) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The Answer row itself is created only here, after the whole object has been read and the
        // id check has passed.
        return realm.copyToRealm(obj);
    }

    /**
     * An object managed by a realm at the same path is returned unchanged, one from a realm on
     * another thread is rejected, and a cache hit returns the earlier copy. With update true, a
     * row whose id matches is wrapped and overwritten by update. If no row matches, or update is
     * false, copy creates a new row.
     */
    public static Answer copyOrUpdate(Realm realm, Answer object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a different path on the same thread falls through and is
                // copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmModel cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Answer) cachedRealmObject;
        }

        Answer realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Answer.class);
            long pkColumnIndex = ((AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class)).idIndex;
            int pkValue = ((AnswerRealmProxyInterface) object).realmGet$id();
            long rowIndex = table.findFirstLong(pkColumnIndex, pkValue);
            if (rowIndex == Table.NO_MATCH) {
                // A missing row turns the request into a plain copy, which still passes the
                // original update flag on to nested items.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Answer.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.AnswerRealmProxy();
                    // The proxy is cached before update runs, so references back to this source
                    // met while updating the lists resolve to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id and copies every field into it. Nested RealmInt
     * items reuse cached copies or go through RealmIntRealmProxy.copyOrUpdate with the same update
     * flag. A source already in cache returns its earlier copy without creating a row.
     */
    public static Answer copy(Realm realm, Answer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Answer) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Answer realmObject = realm.createObjectInternal(Answer.class, ((AnswerRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Caching right after the row exists means a graph leading back to this source finds the
        // new row instead of creating a second row with the same key.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        AnswerRealmProxyInterface realmObjectSource = (AnswerRealmProxyInterface) newObject;
        AnswerRealmProxyInterface realmObjectCopy = (AnswerRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$textRu(realmObjectSource.realmGet$textRu());
        realmObjectCopy.realmSet$textUa(realmObjectSource.realmGet$textUa());
        realmObjectCopy.realmSet$questionId(realmObjectSource.realmGet$questionId());

        RealmList<RealmInt> themeList = realmObjectSource.realmGet$theme();
        // A null source list leaves the new row's list untouched. A non-null one is cleared and
        // refilled in source order, duplicates included.
        if (themeList != null) {
            RealmList<RealmInt> themeRealmList = realmObjectCopy.realmGet$theme();
            themeRealmList.clear();
            for (int i = 0; i < themeList.size(); i++) {
                RealmInt item = themeList.get(i);
                RealmInt cacheitem = (RealmInt) cache.get(item);
                if (cacheitem != null) {
                    themeRealmList.add(cacheitem);
                } else {
                    themeRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<RealmInt> ticketList = realmObjectSource.realmGet$ticket();
        if (ticketList != null) {
            RealmList<RealmInt> ticketRealmList = realmObjectCopy.realmGet$ticket();
            ticketRealmList.clear();
            for (int i = 0; i < ticketList.size(); i++) {
                RealmInt item = ticketList.get(i);
                RealmInt cacheitem = (RealmInt) cache.get(item);
                if (cacheitem != null) {
                    ticketRealmList.add(cacheitem);
                } else {
                    ticketRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        // The remaining scalars are copied after the lists; with defaults rejected at creation,
        // these writes are the only values the columns receive.
        realmObjectCopy.realmSet$number(realmObjectSource.realmGet$number());
        realmObjectCopy.realmSet$isRight(realmObjectSource.realmGet$isRight());
        realmObjectCopy.realmSet$isAnswered(realmObjectSource.realmGet$isAnswered());
        return realmObject;
    }

    /**
     * Writes one Answer straight to the native table and returns its row index. An object managed
     * by a realm at the same path just returns its current row index. If a row already holds the
     * same id, throwDuplicatePrimaryKeyException is called, so insert never overwrites. Null
     * strings are skipped, leaving the new row's default.
     */
    public static long insert(Realm realm, Answer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Answer.class);
        long tableNativePtr = table.getNativePtr();
        AnswerColumnInfo columnInfo = (AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The id is boxed from an int, so the value is never null and the lookup by id always
        // runs.
        Object primaryKeyValue = ((AnswerRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are written, so later references to the same object resolve to
        // this row.
        cache.put(object, rowIndex);
        String realmGet$textRu = ((AnswerRealmProxyInterface) object).realmGet$textRu();
        if (realmGet$textRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textRuIndex, rowIndex, realmGet$textRu, false);
        }
        String realmGet$textUa = ((AnswerRealmProxyInterface) object).realmGet$textUa();
        if (realmGet$textUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textUaIndex, rowIndex, realmGet$textUa, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.questionIdIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$questionId(), false);

        // A null list writes nothing. A non-null list is appended in order to the new row's link
        // list, each item reusing a cached row index or inserted by RealmIntRealmProxy.insert.
        RealmList<RealmInt> themeList = ((AnswerRealmProxyInterface) object).realmGet$theme();
        if (themeList != null) {
            OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
            for (RealmInt themeItem : themeList) {
                Long cacheItemIndextheme = cache.get(themeItem);
                if (cacheItemIndextheme == null) {
                    cacheItemIndextheme = RealmIntRealmProxy.insert(realm, themeItem, cache);
                }
                themeOsList.addRow(cacheItemIndextheme);
            }
        }

        RealmList<RealmInt> ticketList = ((AnswerRealmProxyInterface) object).realmGet$ticket();
        if (ticketList != null) {
            OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
            for (RealmInt ticketItem : ticketList) {
                Long cacheItemIndexticket = cache.get(ticketItem);
                if (cacheItemIndexticket == null) {
                    cacheItemIndexticket = RealmIntRealmProxy.insert(realm, ticketItem, cache);
                }
                ticketOsList.addRow(cacheItemIndexticket);
            }
        }
        // The scalar columns are written last, with false as the final flag, so they are stored as
        // ordinary values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$number(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRightIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isRight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnsweredIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isAnswered(), false);
        return rowIndex;
    }

    /**
     * Inserts every Answer from the iterator with the same steps as the single insert, resolving
     * the table, pointer and column info once for the batch. Objects already in cache are skipped,
     * and those managed by a realm at the same path are only recorded with their row index. A
     * duplicate id throws partway through, after earlier objects in the iteration were written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Answer.class);
        long tableNativePtr = table.getNativePtr();
        AnswerColumnInfo columnInfo = (AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class);
        long pkColumnIndex = columnInfo.idIndex;
        Answer object = null;
        while (objects.hasNext()) {
            object = (Answer) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((AnswerRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$textRu = ((AnswerRealmProxyInterface) object).realmGet$textRu();
                if (realmGet$textRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textRuIndex, rowIndex, realmGet$textRu, false);
                }
                String realmGet$textUa = ((AnswerRealmProxyInterface) object).realmGet$textUa();
                if (realmGet$textUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textUaIndex, rowIndex, realmGet$textUa, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.questionIdIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$questionId(), false);

                RealmList<RealmInt> themeList = ((AnswerRealmProxyInterface) object).realmGet$theme();
                if (themeList != null) {
                    OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
                    for (RealmInt themeItem : themeList) {
                        Long cacheItemIndextheme = cache.get(themeItem);
                        if (cacheItemIndextheme == null) {
                            cacheItemIndextheme = RealmIntRealmProxy.insert(realm, themeItem, cache);
                        }
                        themeOsList.addRow(cacheItemIndextheme);
                    }
                }

                RealmList<RealmInt> ticketList = ((AnswerRealmProxyInterface) object).realmGet$ticket();
                if (ticketList != null) {
                    OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
                    for (RealmInt ticketItem : ticketList) {
                        Long cacheItemIndexticket = cache.get(ticketItem);
                        if (cacheItemIndexticket == null) {
                            cacheItemIndexticket = RealmIntRealmProxy.insert(realm, ticketItem, cache);
                        }
                        ticketOsList.addRow(cacheItemIndexticket);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$number(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRightIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isRight(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnsweredIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isAnswered(), false);
            }
        }
    }

    /**
     * Like insert, but a row with a matching id is reused and overwritten instead of raising an
     * exception. Every column is written, and the row index is returned.
     */
    public static long insertOrUpdate(Realm realm, Answer object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(Answer.class);
        long tableNativePtr = table.getNativePtr();
        AnswerColumnInfo columnInfo = (AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((AnswerRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$textRu = ((AnswerRealmProxyInterface) object).realmGet$textRu();
        if (realmGet$textRu != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textRuIndex, rowIndex, realmGet$textRu, false);
        } else {
            // setNull is needed here because a reused row may still hold an older string.
            Table.nativeSetNull(tableNativePtr, columnInfo.textRuIndex, rowIndex, false);
        }
        String realmGet$textUa = ((AnswerRealmProxyInterface) object).realmGet$textUa();
        if (realmGet$textUa != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textUaIndex, rowIndex, realmGet$textUa, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textUaIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.questionIdIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$questionId(), false);

        OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
        RealmList<RealmInt> themeList = ((AnswerRealmProxyInterface) object).realmGet$theme();
        // Example: if the stored theme has 2 links and the object holds 2 items, each position is
        // replaced with setRow. With 3 items, or a null list, the stored links are removed first
        // and any items are then appended. Items come from the cache or from
        // RealmIntRealmProxy.insertOrUpdate.
        if (themeList != null && themeList.size() == themeOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = themeList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmInt themeItem = themeList.get(i);
                Long cacheItemIndextheme = cache.get(themeItem);
                if (cacheItemIndextheme == null) {
                    cacheItemIndextheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                }
                themeOsList.setRow(i, cacheItemIndextheme);
            }
        } else {
            themeOsList.removeAll();
            if (themeList != null) {
                for (RealmInt themeItem : themeList) {
                    Long cacheItemIndextheme = cache.get(themeItem);
                    if (cacheItemIndextheme == null) {
                        cacheItemIndextheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                    }
                    themeOsList.addRow(cacheItemIndextheme);
                }
            }
        }

        // Same in-place or clear-and-refill rule as theme, applied to the ticket links.
        OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
        RealmList<RealmInt> ticketList = ((AnswerRealmProxyInterface) object).realmGet$ticket();
        if (ticketList != null && ticketList.size() == ticketOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = ticketList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmInt ticketItem = ticketList.get(i);
                Long cacheItemIndexticket = cache.get(ticketItem);
                if (cacheItemIndexticket == null) {
                    cacheItemIndexticket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                }
                ticketOsList.setRow(i, cacheItemIndexticket);
            }
        } else {
            ticketOsList.removeAll();
            if (ticketList != null) {
                for (RealmInt ticketItem : ticketList) {
                    Long cacheItemIndexticket = cache.get(ticketItem);
                    if (cacheItemIndexticket == null) {
                        cacheItemIndexticket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                    }
                    ticketOsList.addRow(cacheItemIndexticket);
                }
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$number(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRightIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isRight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnsweredIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isAnswered(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object steps. Table, pointer and column info
     * are resolved once, cached objects are skipped, and same-path managed objects are only
     * recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Answer.class);
        long tableNativePtr = table.getNativePtr();
        AnswerColumnInfo columnInfo = (AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class);
        long pkColumnIndex = columnInfo.idIndex;
        Answer object = null;
        while (objects.hasNext()) {
            object = (Answer) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((AnswerRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AnswerRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$textRu = ((AnswerRealmProxyInterface) object).realmGet$textRu();
                if (realmGet$textRu != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textRuIndex, rowIndex, realmGet$textRu, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textRuIndex, rowIndex, false);
                }
                String realmGet$textUa = ((AnswerRealmProxyInterface) object).realmGet$textUa();
                if (realmGet$textUa != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textUaIndex, rowIndex, realmGet$textUa, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textUaIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.questionIdIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$questionId(), false);

                OsList themeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.themeIndex);
                RealmList<RealmInt> themeList = ((AnswerRealmProxyInterface) object).realmGet$theme();
                if (themeList != null && themeList.size() == themeOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = themeList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmInt themeItem = themeList.get(i);
                        Long cacheItemIndextheme = cache.get(themeItem);
                        if (cacheItemIndextheme == null) {
                            cacheItemIndextheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                        }
                        themeOsList.setRow(i, cacheItemIndextheme);
                    }
                } else {
                    themeOsList.removeAll();
                    if (themeList != null) {
                        for (RealmInt themeItem : themeList) {
                            Long cacheItemIndextheme = cache.get(themeItem);
                            if (cacheItemIndextheme == null) {
                                cacheItemIndextheme = RealmIntRealmProxy.insertOrUpdate(realm, themeItem, cache);
                            }
                            themeOsList.addRow(cacheItemIndextheme);
                        }
                    }
                }

                OsList ticketOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ticketIndex);
                RealmList<RealmInt> ticketList = ((AnswerRealmProxyInterface) object).realmGet$ticket();
                if (ticketList != null && ticketList.size() == ticketOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = ticketList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmInt ticketItem = ticketList.get(i);
                        Long cacheItemIndexticket = cache.get(ticketItem);
                        if (cacheItemIndexticket == null) {
                            cacheItemIndexticket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                        }
                        ticketOsList.setRow(i, cacheItemIndexticket);
                    }
                } else {
                    ticketOsList.removeAll();
                    if (ticketList != null) {
                        for (RealmInt ticketItem : ticketList) {
                            Long cacheItemIndexticket = cache.get(ticketItem);
                            if (cacheItemIndexticket == null) {
                                cacheItemIndexticket = RealmIntRealmProxy.insertOrUpdate(realm, ticketItem, cache);
                            }
                            ticketOsList.addRow(cacheItemIndexticket);
                        }
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$number(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRightIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isRight(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnsweredIndex, rowIndex, ((AnswerRealmProxyInterface) object).realmGet$isAnswered(), false);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed Answer, following links down to maxDepth. At
     * currentDepth equal to maxDepth the scalars are copied and both lists are set to null. Below
     * that, each list is rebuilt from RealmIntRealmProxy.createDetachedCopy at currentDepth + 1. A
     * null object or a depth above maxDepth yields null.
     */
    public static Answer createDetachedCopy(Answer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed object to its unmanaged copy and the shallowest depth at which
        // that copy was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Answer unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Answer();
            //noinspection unchecked
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                //noinspection unchecked
                return (Answer) cachedObject.object;
            }
            // Example: an object first copied at depth 2 with maxDepth 2 had its lists set to
            // null. When it is met again at depth 1, the same instance is refilled and minDepth
            // becomes 1, so its lists are now copied and every earlier reference sees the fuller
            // copy.
            unmanagedObject = (Answer) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        AnswerRealmProxyInterface unmanagedCopy = (AnswerRealmProxyInterface) unmanagedObject;
        AnswerRealmProxyInterface realmSource = (AnswerRealmProxyInterface) realmObject;
        // Children are copied at this depth, so each level of links consumes one step of the
        // budget up to maxDepth.
        int nextDepth = currentDepth + 1;

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of textRu
        unmanagedCopy.realmSet$textRu(realmSource.realmGet$textRu());

        // Deep copy of textUa
        unmanagedCopy.realmSet$textUa(realmSource.realmGet$textUa());

        // Deep copy of questionId
        unmanagedCopy.realmSet$questionId(realmSource.realmGet$questionId());

        // Deep copy of theme
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$theme(null);
        } else {
            // The new unmanaged list is attached to the copy before it is filled, so the copy
            // already holds it while the nested items are created.
            RealmList<RealmInt> managedthemeList = realmSource.realmGet$theme();
            RealmList<RealmInt> unmanagedthemeList = new RealmList<RealmInt>();
            unmanagedCopy.realmSet$theme(unmanagedthemeList);
            int size = managedthemeList.size();
            for (int i = 0; i < size; i++) {
                RealmInt item = RealmIntRealmProxy.createDetachedCopy(managedthemeList.get(i), nextDepth, maxDepth, cache);
                unmanagedthemeList.add(item);
            }
        }

        // Deep copy of ticket
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$ticket(null);
        } else {
            // Same depth rule as theme: the list is copied only below maxDepth.
            RealmList<RealmInt> managedticketList = realmSource.realmGet$ticket();
            RealmList<RealmInt> unmanagedticketList = new RealmList<RealmInt>();
            unmanagedCopy.realmSet$ticket(unmanagedticketList);
            int size = managedticketList.size();
            for (int i = 0; i < size; i++) {
                RealmInt item = RealmIntRealmProxy.createDetachedCopy(managedticketList.get(i), nextDepth, maxDepth, cache);
                unmanagedticketList.add(item);
            }
        }

        // Deep copy of number
        unmanagedCopy.realmSet$number(realmSource.realmGet$number());

        // Deep copy of isRight
        unmanagedCopy.realmSet$isRight(realmSource.realmGet$isRight());

        // Deep copy of isAnswered
        unmanagedCopy.realmSet$isAnswered(realmSource.realmGet$isAnswered());

        // The same instance is returned whether it was freshly created or refilled from the cache.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with newObject's values except id, which
     * already matches because copyOrUpdate found the row by it. Lists of equal length are updated
     * position by position with set. Otherwise the target is cleared and refilled, and a null
     * source list leaves it empty. Items resolve through cache first, then through
     * RealmIntRealmProxy.copyOrUpdate with update true.
     */
    static Answer update(Realm realm, Answer realmObject, Answer newObject, Map<RealmModel, RealmObjectProxy> cache) {
        AnswerRealmProxyInterface realmObjectTarget = (AnswerRealmProxyInterface) realmObject;
        AnswerRealmProxyInterface realmObjectSource = (AnswerRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$textRu(realmObjectSource.realmGet$textRu());
        realmObjectTarget.realmSet$textUa(realmObjectSource.realmGet$textUa());
        realmObjectTarget.realmSet$questionId(realmObjectSource.realmGet$questionId());
        RealmList<RealmInt> themeList = realmObjectSource.realmGet$theme();
        RealmList<RealmInt> themeRealmList = realmObjectTarget.realmGet$theme();
        // The equal-length check compares against the target's current size, so only a length
        // change forces a clear.
        if (themeList != null && themeList.size() == themeRealmList.size()) {
            int objectCount = themeList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmInt themeItem = themeList.get(i);
                RealmInt cachetheme = (RealmInt) cache.get(themeItem);
                if (cachetheme != null) {
                    themeRealmList.set(i, cachetheme);
                } else {
                    themeRealmList.set(i, RealmIntRealmProxy.copyOrUpdate(realm, themeItem, true, cache));
                }
            }
        } else {
            themeRealmList.clear();
            if (themeList != null) {
                for (int i = 0; i < themeList.size(); i++) {
                    RealmInt themeItem = themeList.get(i);
                    RealmInt cachetheme = (RealmInt) cache.get(themeItem);
                    if (cachetheme != null) {
                        themeRealmList.add(cachetheme);
                    } else {
                        themeRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, themeItem, true, cache));
                    }
                }
            }
        }
        RealmList<RealmInt> ticketList = realmObjectSource.realmGet$ticket();
        RealmList<RealmInt> ticketRealmList = realmObjectTarget.realmGet$ticket();
        // Ticket items follow the same rule: set by position when sizes match, clear and append
        // otherwise.
        if (ticketList != null && ticketList.size() == ticketRealmList.size()) {
            int objectCount = ticketList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmInt ticketItem = ticketList.get(i);
                RealmInt cacheticket = (RealmInt) cache.get(ticketItem);
                if (cacheticket != null) {
                    ticketRealmList.set(i, cacheticket);
                } else {
                    ticketRealmList.set(i, RealmIntRealmProxy.copyOrUpdate(realm, ticketItem, true, cache));
                }
            }
        } else {
            ticketRealmList.clear();
            if (ticketList != null) {
                for (int i = 0; i < ticketList.size(); i++) {
                    RealmInt ticketItem = ticketList.get(i);
                    RealmInt cacheticket = (RealmInt) cache.get(ticketItem);
                    if (cacheticket != null) {
                        ticketRealmList.add(cacheticket);
                    } else {
                        ticketRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, ticketItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$number(realmObjectSource.realmGet$number());
        realmObjectTarget.realmSet$isRight(realmObjectSource.realmGet$isRight());
        realmObjectTarget.realmSet$isAnswered(realmObjectSource.realmGet$isAnswered());
        // Returns the same managed proxy that was passed in, now holding newObject's values.
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // null until realm$injectObjectContext has run; static helpers read an object's realm and
        // row through it.
        return proxyState;
    }

}
