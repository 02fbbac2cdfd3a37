/*
 * Realm record of a sign category that Gson fills from the JSON keys named in @SerializedName; id
 * is the primary key, so saving a category whose id is already stored replaces that row.
 */
package ua.sylevio.datamodule.model.znaki;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A group of road signs, keyed by id and shown in order of number.
 */
public class ZnakiCategory extends RealmObject {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("number")
    private int number;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("updated")
    private String updated;

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
