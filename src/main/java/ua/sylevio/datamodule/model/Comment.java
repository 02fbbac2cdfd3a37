/*
 * Holds a comment's text and video url with value equality, and is Serializable so it can travel
 * in a Bundle or Intent as one object.
 */
package ua.sylevio.datamodule.model;

import java.io.Serializable;

/**
 * A comment block cut out of an item's html text, with the video it links to, if any.
 */
public class Comment implements Serializable {
    private String text;
    private String videoUrl;

    public Comment(String text, String videoUrl) {
        this.text = text;
        this.videoUrl = videoUrl;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Comment comment = (Comment) o;
        // Null-safe on both fields: two comments with null text and a null video url are equal.
        if (text != null ? !text.equals(comment.text) : comment.text != null) return false;
        return videoUrl != null ? videoUrl.equals(comment.videoUrl) : comment.videoUrl == null;
    }

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        // Uses the usual 31-multiplier hash; with both fields null it returns 0, which agrees with
        // equals.
        return 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
    }
}
