/*
 * A penalty row that Gson parses and Realm stores, with id as the primary key and the getters
 * reading through the realmGet$ accessors. cost and article are strings, so PenaltyItemFactory's
 * sort by article follows text order, in which "12" comes before "9".
 */
package ua.sylevio.datamodule.model.penalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.PenaltyItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One penalty: the article of the code, what it is for and what it costs.
 */
public class PenaltyItem extends RealmObject implements PenaltyItemRealmProxyInterface {

    /**
     * Because this is the primary key, copyToRealmOrUpdate overwrites a row with the same id
     * instead of duplicating it.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Kept as text rather than a number, so whatever the JSON sends is stored unchanged.
     */
    @Expose
    @SerializedName("cost")
    private String cost;

    @Expose
    @SerializedName("article")
    private String article;

    /**
     * Parsed and stored, but no public getter exposes it.
     */
    @Expose
    @SerializedName("updated")
    private String updated;

    /**
     * PenaltyItemFactory.getFavorites filters on this field; it carries no Gson annotations and is
     * set only through realmSet$isFavorite.
     */
    private boolean isFavorite;

    public PenaltyItem() {
        // Only a Realm proxy subclass passes this check; a PenaltyItem built with new skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getCost() {
        return realmGet$cost();
    }

    public String getArticle() {
        return realmGet$article();
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$cost() {
        return cost;
    }

    @Override
    public void realmSet$cost(String cost) {
        this.cost = cost;
    }

    @Override
    public String realmGet$article() {
        return article;
    }

    @Override
    public void realmSet$article(String article) {
        this.article = article;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }

    @Override
    public boolean realmGet$isFavorite() {
        return isFavorite;
    }

    @Override
    public void realmSet$isFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
