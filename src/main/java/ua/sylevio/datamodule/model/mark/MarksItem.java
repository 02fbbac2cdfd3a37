/*
 * Holds one mark entry that Gson fills from JSON and Realm stores as a row keyed by id, and that
 * also serves as an IComment whose text is the description. Public accessors delegate to
 * realmGet$/realmSet$ pairs so that a proxy's overrides can back them. The attached comment lives
 * only in a plain field that Realm does not store. Equality and hashing cover every field,
 * including the favorite flag and the comment, so changing either one changes an item's identity
 * in hash-based collections.
 */
package ua.sylevio.datamodule.model.mark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.MarksItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

import ua.sylevio.datamodule.model.Comment;
import ua.sylevio.datamodule.model.IComment;

public class MarksItem extends RealmObject implements Serializable, IComment, MarksItemRealmProxyInterface {

    /**
     * Only Realm proxy subclasses pass the instanceof test; a plain new instance skips the hook.
     */
    public MarksItem() {
        // Managed proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Boxed Integer fields stay null when the JSON key is absent or null, and equals and hashCode
     * treat null as a value of its own.
     */
    @Expose
    @SerializedName("second_number")
    private Integer secondNumber;

    @Expose
    @SerializedName("updated")
    private String updated;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("image_title")
    private String imageTitle;

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    /**
     * Holds an Integer rather than a linked MarkCategory object; callers read it through
     * getCategoryId.
     */
    @Expose
    @SerializedName("category")
    private Integer category;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image_alt")
    private String imageAlt;

    /**
     * The SerializedName must match the JSON key exactly as spelled here, and the field name also
     * fixes the Realm column name.
     */
    @Expose
    @SerializedName("thrid_number")
    private Integer thridNumber;

    @Ignore
    private Comment comment;

    private boolean isFavorite;

    /**
     * IComment text maps onto description, so setText and setDescription write the same field.
     */
    @Override
    public void setText(String text) {
        realmSet$description(text);
    }

    @Override
    public String getText() {
        return realmGet$description();
    }

    /**
     * Writes the field directly, without a realmSet$ call, because the comment has no stored
     * column.
     */
    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }

    public Integer getSecondNumber() {
        return realmGet$secondNumber();
    }

    public void setSecondNumber(Integer secondNumber) {
        realmSet$secondNumber(secondNumber);
    }

    public String getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(String updated) {
        realmSet$updated(updated);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getImageTitle() {
        return realmGet$imageTitle();
    }

    public void setImageTitle(String imageTitle) {
        realmSet$imageTitle(imageTitle);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public Integer getCategoryId() {
        return realmGet$category();
    }

    public void setCategory(Integer category) {
        realmSet$category(category);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getImageAlt() {
        return realmGet$imageAlt();
    }

    public void setImageAlt(String imageAlt) {
        realmSet$imageAlt(imageAlt);
    }

    public Integer getThridNumber() {
        return realmGet$thridNumber();
    }

    public void setThridNumber(Integer thridNumber) {
        realmSet$thridNumber(thridNumber);
    }

    public void setFavorite(boolean favorite) {
        realmSet$isFavorite(favorite);
    }

    public boolean isFavorite() {
        return realmGet$isFavorite();
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact runtime classes, so an item can only equal another of the same class;
        // after that every field pair is compared, and two nulls count as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MarksItem item = (MarksItem) o;

        // The cheap primitive checks run first, so most unequal items are rejected before any
        // string comparison.
        if (realmGet$id() != item.realmGet$id()) return false;
        if (realmGet$isFavorite() != item.realmGet$isFavorite()) return false;
        if (realmGet$secondNumber() != null ? !realmGet$secondNumber().equals(item.realmGet$secondNumber()) : item.realmGet$secondNumber() != null)
            return false;
        if (realmGet$updated() != null ? !realmGet$updated().equals(item.realmGet$updated()) : item.realmGet$updated() != null) return false;
        if (realmGet$description() != null ? !realmGet$description().equals(item.realmGet$description()) : item.realmGet$description() != null)
            return false;
        if (realmGet$image() != null ? !realmGet$image().equals(item.realmGet$image()) : item.realmGet$image() != null) return false;
        if (realmGet$imageTitle() != null ? !realmGet$imageTitle().equals(item.realmGet$imageTitle()) : item.realmGet$imageTitle() != null)
            return false;
        if (realmGet$category() != null ? !realmGet$category().equals(item.realmGet$category()) : item.realmGet$category() != null)
            return false;
        if (realmGet$name() != null ? !realmGet$name().equals(item.realmGet$name()) : item.realmGet$name() != null) return false;
        if (realmGet$imageAlt() != null ? !realmGet$imageAlt().equals(item.realmGet$imageAlt()) : item.realmGet$imageAlt() != null) return false;
        if (realmGet$thridNumber() != null ? !realmGet$thridNumber().equals(item.realmGet$thridNumber()) : item.realmGet$thridNumber() != null)
            return false;
        // comment is read as a field on both sides because it has no Realm accessor; its own
        // equals decides the match.
        return comment != null ? comment.equals(item.comment) : item.comment == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals using the multiply-by-31 scheme, with null fields
        // adding 0, so equal items hash alike.
        int result = realmGet$secondNumber() != null ? realmGet$secondNumber().hashCode() : 0;
        result = 31 * result + (realmGet$updated() != null ? realmGet$updated().hashCode() : 0);
        result = 31 * result + (realmGet$description() != null ? realmGet$description().hashCode() : 0);
        result = 31 * result + (realmGet$image() != null ? realmGet$image().hashCode() : 0);
        result = 31 * result + (realmGet$imageTitle() != null ? realmGet$imageTitle().hashCode() : 0);
        // Folds the 64-bit id into 32 bits by XOR of its halves: id 5 gives 5, and id 4294967296
        // gives 4294967297, which becomes 1 when cast to int.
        result = 31 * result + (int) (realmGet$id() ^ (realmGet$id() >>> 32));
        result = 31 * result + (realmGet$category() != null ? realmGet$category().hashCode() : 0);
        result = 31 * result + (realmGet$name() != null ? realmGet$name().hashCode() : 0);
        result = 31 * result + (realmGet$imageAlt() != null ? realmGet$imageAlt().hashCode() : 0);
        result = 31 * result + (realmGet$thridNumber() != null ? realmGet$thridNumber().hashCode() : 0);
        // Toggling the favorite flag changes the hash, so an item must not be changed while it
        // sits in a HashSet or serves as a HashMap key.
        result = 31 * result + (realmGet$isFavorite() ? 1 : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        return result;
    }

    @Override
    public Integer realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$imageAlt() {
        return imageAlt;
    }

    @Override
    public String realmGet$imageTitle() {
        return imageTitle;
    }

    @Override
    public boolean realmGet$isFavorite() {
        return isFavorite;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$secondNumber() {
        return secondNumber;
    }

    @Override
    public Integer realmGet$thridNumber() {
        return thridNumber;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$category(Integer category) {
        this.category = category;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$imageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    @Override
    public void realmSet$imageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    @Override
    public void realmSet$isFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$secondNumber(Integer secondNumber) {
        this.secondNumber = secondNumber;
    }

    @Override
    public void realmSet$thridNumber(Integer thridNumber) {
        this.thridNumber = thridNumber;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }
}
