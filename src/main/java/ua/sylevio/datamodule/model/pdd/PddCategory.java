/*
 * A Realm row and a Gson model in one class: each field is filled from the JSON key named in
 * SerializedName and stored by Realm, with id as the primary key. The public getters read through
 * the realmGet$ accessors rather than the fields directly, so the same call works on a plain
 * object and on a Realm-managed one.
 */
package ua.sylevio.datamodule.model.pdd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.PddCategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A section of the rules, keyed by id and shown in order of number.
 */
public class PddCategory extends RealmObject implements PddCategoryRealmProxyInterface {

    /**
     * Because this is the primary key, copyToRealmOrUpdate replaces an existing row with the same
     * id instead of adding a second row.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("number")
    private int number;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Parsed and stored, but no public getter exposes it.
     */
    @Expose
    @SerializedName("updated")
    private String updated;

    public PddCategory() {
        // Only a Realm proxy subclass passes this check; a plain new PddCategory skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public int getNumber() {
        return realmGet$number();
    }

    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }
}
