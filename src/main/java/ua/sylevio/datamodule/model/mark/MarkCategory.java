/*
 * Holds one mark category, filled by Gson from the id, name, updated and number JSON keys and
 * stored by Realm as a row keyed by id. The public getters and setters delegate to
 * realmGet$/realmSet$ pairs over the fields. An unmanaged instance therefore keeps its values in
 * the object, while a proxy that overrides those pairs can serve stored ones.
 */
package ua.sylevio.datamodule.model.mark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.MarkCategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MarkCategory extends RealmObject implements MarkCategoryRealmProxyInterface {

    public MarkCategory() {
        // Managed proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Int primary key; it and number stay 0 when the JSON omits them, since primitives cannot be
     * null.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @Expose
    @SerializedName("updated")
    private String updated;

    @Expose
    @SerializedName("number")
    private int number;

    public String getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(String updated) {
        realmSet$updated(updated);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }
}
