/*
 * Holds one location record that Gson fills from JSON keys of the same names and Realm stores as a
 * row keyed by id. Every public getter and setter goes through a realmGet$/realmSet$ pair that
 * reads or writes the plain field. On an unmanaged instance the values therefore live in the
 * object itself, while a Realm proxy subclass that overrides that pair can serve stored values
 * instead. The constructor must run the context hook before any accessor is used on such a proxy.
 */
package ua.sylevio.datamodule.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.LocationItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class LocationItem extends RealmObject implements LocationItemRealmProxyInterface {

    /**
     * Primary key, so each stored row needs a distinct id; being a primitive long, it stays 0 when
     * the JSON lacks the key.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("bo")
    private String bo;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("mfo")
    private String mfo;

    @Expose
    @SerializedName("okpo")
    private String okpo;

    @Expose
    @SerializedName("rs")
    private String rs;

    @Expose
    @SerializedName("region")
    private String region;

    /**
     * A plain new call creates an unmanaged object, for which the instanceof test is false and the
     * fields are used directly.
     */
    public LocationItem() {
        // Managed proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Shows the region only, so two items from the same region print alike, and an item
        // without a region yields null.
        return getRegion();
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getBo() {
        return realmGet$bo();
    }

    public void setBo(String bo) {
        realmSet$bo(bo);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getRs() {
        return realmGet$rs();
    }

    public void setRs(String rs) {
        realmSet$rs(rs);
    }

    public String getRegion() {
        return realmGet$region();
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public String getMfo() {
        return realmGet$mfo();
    }

    public void setMfo(String mfo) {
        realmSet$mfo(mfo);
    }


    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getOkpo() {
        return realmGet$okpo();
    }

    public void setOkpo(String okpo) {
        realmSet$okpo(okpo);
    }

    /**
     * These accessors are the single point where field values are read and written; the public
     * getters call them rather than the fields so that a proxy's overrides take effect.
     */
    @Override
    public String realmGet$bo() {
        return bo;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$mfo() {
        return mfo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$okpo() {
        return okpo;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$rs() {
        return rs;
    }

    @Override
    public void realmSet$bo(String bo) {
        this.bo = bo;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$mfo(String mfo) {
        this.mfo = mfo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$okpo(String okpo) {
        this.okpo = okpo;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public void realmSet$rs(String rs) {
        this.rs = rs;
    }
}
