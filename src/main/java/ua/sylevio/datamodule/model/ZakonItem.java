package ua.sylevio.datamodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ZakonItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A single law text entry stored in Realm and filled from the JSON key text. The text is both its
 * content and its primary key, and toString returns it.
 */
public class ZakonItem extends RealmObject implements ZakonItemRealmProxyInterface {
    /**
     * Because the text is the primary key, two items with identical text cannot both be stored.
     */
    @Expose
    @PrimaryKey
    @SerializedName("text")
    private String text;

    /**
     * Realm needs a no-argument constructor. Context is injected only when this object is a
     * managed proxy.
     */
    public ZakonItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the text through the accessor, so printing or displaying the object shows its text,
     * and a managed proxy returns the stored value.
     */
    @Override
    public String toString() {
        return realmGet$text();
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }
}
