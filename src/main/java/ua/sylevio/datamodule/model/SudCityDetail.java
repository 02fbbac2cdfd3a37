/*
 * Full details of one city: name, url, text, id, phone, address and email. Gson fills it from
 * JSON, Realm stores it, and it can be sent between Android components as a Parcelable. The parcel
 * constructor reads the seven fields in exactly the order writeToParcel writes them. Every getter
 * and setter goes through the realmGet$ and realmSet$ accessors, so a managed Realm proxy can
 * serve the stored values instead of the plain fields.
 */
package ua.sylevio.datamodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.SudCityDetailRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SudCityDetail extends RealmObject implements Parcelable, SudCityDetailRealmProxyInterface {
    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * A primitive int, so a missing JSON id leaves it at 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * Gson matches this key literally, so the field name and key must stay exactly as they are to
     * match incoming JSON.
     */
    @SerializedName("adress")
    @Expose
    private String adress;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Realm needs a no-argument constructor. Context is injected only when the instance is a
     * managed proxy.
     */
    public SudCityDetail() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads in write order: city, url, text, id, phone, adress, email. id is the only int; each of
     * the six strings may come back null if it was written as null.
     */
    protected SudCityDetail(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through the realmSet$ accessors, so a proxy instance also receives them.
        realmSet$city(in.readString());
        realmSet$url(in.readString());
        realmSet$text(in.readString());
        realmSet$id(in.readInt());
        realmSet$phone(in.readString());
        realmSet$adress(in.readString());
        realmSet$email(in.readString());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$city());
        dest.writeString(realmGet$url());
        dest.writeString(realmGet$text());
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$phone());
        dest.writeString(realmGet$adress());
        dest.writeString(realmGet$email());
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<SudCityDetail> CREATOR = new Creator<SudCityDetail>() {
        @Override
        public SudCityDetail createFromParcel(Parcel in) {
            return new SudCityDetail(in);
        }

        @Override
        public SudCityDetail[] newArray(int size) {
            return new SudCityDetail[size];
        }
    };

    /**
     * Each public accessor below delegates to its realmGet$ or realmSet$ counterpart, not to the
     * field, so reads and writes on a managed proxy reach the database.
     */
    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getAdress() {
        return realmGet$adress();
    }

    public void setAdress(String adress) {
        realmSet$adress(adress);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * These accessors implement the proxy interface; in a plain unmanaged instance they simply
     * read and write the fields.
     */
    @Override
    public String realmGet$adress() {
        return adress;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$adress(String adress) {
        this.adress = adress;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
