/*
 * A rule row that Gson parses from JSON and Realm stores, with id as the primary key. The getters
 * go through the realmGet$ accessors, so they read the right data whether the object is managed by
 * Realm or is a detached copy. The comment field lives only in memory. setText and setComment
 * implement IComment, so code working through that interface can replace the text and attach the
 * comment it cut out.
 */
package ua.sylevio.datamodule.model.pdd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.PddItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import ua.sylevio.datamodule.model.Comment;
import ua.sylevio.datamodule.model.IComment;

/**
 * One rule: its html text, its number within the category held in pdd.
 */
public class PddItem extends RealmObject implements IComment, PddItemRealmProxyInterface {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName("pdd")
    private int pdd;

    /**
     * Boxed, so a number missing from the JSON stays null, and callers of getNumber must allow for
     * null.
     */
    @Expose
    @SerializedName("number")
    private Integer number;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("updated")
    private String updated;

    /**
     * Has none of the Gson annotations the other stored fields carry and no public getter; it is
     * read and written only through the realm accessors and by queries on "isFavorite".
     */
    private boolean isFavorite;

    /**
     * Ignore keeps this field out of the Realm table, so a copyFromRealm result comes back with
     * comment null, and it has to be set again after each load.
     */
    @Ignore
    private Comment comment;

    public PddItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public int getPdd() {
        return realmGet$pdd();
    }

    public Integer getNumber() {
        return realmGet$number();
    }

    @Override
    public String getText() {
        return realmGet$text();
    }

    @Override
    public void setText(String text) {
        realmSet$text(text);
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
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
    public int realmGet$pdd() {
        return pdd;
    }

    @Override
    public void realmSet$pdd(int pdd) {
        this.pdd = pdd;
    }

    @Override
    public Integer realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(Integer number) {
        this.number = number;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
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
