/*
 * A Realm-stored law category with a primary-key id, title, count and color, filled from JSON. Its
 * item list is not exposed to Gson and lives only in Realm. getZakonItemsList opens the default
 * Realm, filters this category's items by a text substring and returns detached copies, then
 * closes that Realm whether the query succeeds or fails. The other accessors go through the
 * realmGet$ and realmSet$ methods of the proxy interface.
 */
package ua.sylevio.datamodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ZakonCategoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class ZakonCategory extends RealmObject implements ZakonCategoryRealmProxyInterface {

    /**
     * The id is the primary key, so each stored category must have a distinct id.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("color")
    private String color;

    private RealmList<ZakonItem> zakonItemList;

    public ZakonCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Filters the category's items for text containing the query. copyFromRealm turns the results
     * into unmanaged objects, so they stay readable after the realm is closed in finally. A
     * RuntimeException cancels the open transaction and is rethrown. The realm is closed on every
     * path, so no instance leaks.
     */
    public List<ZakonItem> getZakonItemsList(String query) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            List<ZakonItem> zakonItemList = realm.copyFromRealm(realmGet$zakonItemList().where().contains("text", query).findAll());
            realm.commitTransaction();
            return zakonItemList;
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the stored RealmList itself typed as a List, not a copy, so on a managed object it
     * stays tied to its realm.
     */
    public List<ZakonItem> getZakonItemList() {
        return realmGet$zakonItemList();
    }

    public void setZakonItemList(RealmList<ZakonItem> zakonItemList) {
        realmSet$zakonItemList(zakonItemList);
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public RealmList<ZakonItem> realmGet$zakonItemList() {
        return zakonItemList;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$zakonItemList(RealmList<ZakonItem> zakonItemList) {
        this.zakonItemList = zakonItemList;
    }
}
