/*
 * A Realm-stored city with an id, read from JSON through Gson. It carries an optional detail
 * record, and it can be sent between Android components as a Parcelable. Every field access goes
 * through the realmGet$ and realmSet$ accessors, so a managed Realm proxy can serve the values.
 * The parcel constructor and writeToParcel must use the same field order.
 */
package ua.sylevio.datamodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.SudCityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SudCity extends RealmObject implements Parcelable, SudCityRealmProxyInterface {
    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("id")
    @Expose
    private int id;

    @Expose(serialize = false, deserialize = false)
    private SudCityDetail details;

    public SudCity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them: city, id, details. Changing one order
     * without the other mixes up the values.
     */
    protected SudCity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$city(in.readString());
        realmSet$id(in.readInt());
        // The SudCityDetail class loader is passed so the nested Parcelable can be rebuilt; a null
        // details value written as null comes back as null.
        realmSet$details((SudCityDetail) in.readParcelable(SudCityDetail.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$city());
        dest.writeInt(realmGet$id());
        // The flags are passed on to the nested detail, so it is written under the same parcel
        // conditions.
        dest.writeParcelable(realmGet$details(), flags);
    }

    /**
     * Android uses this static CREATOR to rebuild SudCity objects and arrays from parcels.
     */
    public static final Creator<SudCity> CREATOR = new Creator<SudCity>() {
        @Override
        public SudCity createFromParcel(Parcel in) {
            return new SudCity(in);
        }

        @Override
        public SudCity[] newArray(int size) {
            return new SudCity[size];
        }
    };

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public SudCityDetail getDetails() {
        return realmGet$details();
    }

    public void setDetails(SudCityDetail details) {
        realmSet$details(details);
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public SudCityDetail realmGet$details() {
        return details;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$details(SudCityDetail details) {
        this.details = details;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
