/*
 * Realm record of one road sign, read by Gson from the JSON keys named in @SerializedName and
 * stored under its long id as the primary key. It also serves as an IComment: its text is the
 * description field itself, and the Comment it carries is held in memory only.
 */
package ua.sylevio.datamodule.model.znaki;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import ua.sylevio.datamodule.model.Comment;
import ua.sylevio.datamodule.model.IComment;

/**
 * One road sign, numbered category.secondNumber[.thridNumber], with its image and html description.
 */
public class ZnakiItem extends RealmObject implements Serializable, IComment {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private long id;

    /**
     * Boxed, so category and both numbers are null when the JSON leaves them out; check for null
     * before unboxing.
     */
    @Expose
    @SerializedName("category")
    private Integer category;

    @Expose
    @SerializedName("second_number")
    private Integer secondNumber;

    @Expose
    @SerializedName("thrid_number")
    private Integer thridNumber;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("image_alt")
    private String imageAlt;

    @Expose
    @SerializedName("updated")
    private String updated;

    private boolean isFavorite;

    @Ignore
    private Comment comment;

    public long getId() {
        return id;
    }

    public Integer getCategoryId() {
        return category;
    }

    public Integer getSecondNumber() {
        return secondNumber;
    }

    public Integer getThridNumber() {
        return thridNumber;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    /**
     * IComment text and description are one stored value, as in MarksItem.
     */
    @Override
    public String getText() {
        return description;
    }

    @Override
    public void setText(String text) {
        this.description = text;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
