/*
 * Realm-stored favorite record holding a redirect URL, a title and a type; the URL is the primary
 * key, and equality and hashing both use all three fields, each compared null-safely.
 */
package ua.jalnedex.telvazo.favorite;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class FavoriteItem extends RealmObject {

    /**
     * As primary key, at most one stored record can exist per redirect URL; the index speeds
     * lookups by it.
     */
    @PrimaryKey @Index
    private String redirectUrl;

    private String title;

    private String type;

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public FavoriteItem() {
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FavoriteItem(String redirectUrl, String title, String type) {
        this.redirectUrl = redirectUrl;
        this.title = title;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteItem that = (FavoriteItem) o;

        if (redirectUrl != null ? !redirectUrl.equals(that.redirectUrl) : that.redirectUrl != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    /**
     * Combines the three field hashes with the multiplier 31, counting a null field as 0, so items
     * equal under equals get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = redirectUrl != null ? redirectUrl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
