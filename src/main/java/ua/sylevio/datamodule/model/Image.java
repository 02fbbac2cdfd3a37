/*
 * A Realm-stored image with a path, a link and a name. Public getters and setters do not touch the
 * fields directly. They go through the realmGet$ and realmSet$ accessors of the proxy interface,
 * so a managed Realm proxy can redirect each read and write to the database.
 */
package ua.sylevio.datamodule.model;

import androidx.annotation.NonNull;

import io.realm.ImageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Image extends RealmObject implements ImageRealmProxyInterface {
    @NonNull
    public String path;
    /**
     * The link is the primary key, so each stored Image must have a distinct link.
     */
    @PrimaryKey
    @NonNull
    public String link;
    @NonNull
    private String name;

    /**
     * Realm needs a no-argument constructor. The instanceof check injects the Realm context only
     * when this object is a managed proxy.
     */
    public Image() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Image(@NonNull String path, @NonNull String link, @NonNull String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values are assigned through the realmSet$ accessors so that a proxy instance also
        // receives them.
        realmSet$path(path);
        realmSet$link(link);
        realmSet$name(name);
    }

    @NonNull
    public String getPath() {
        return realmGet$path();
    }

    public void setPath(@NonNull String path) {
        realmSet$path(path);
    }

    @NonNull
    public String getLink() {
        return realmGet$link();
    }

    public void setLink(@NonNull String link) {
        realmSet$link(link);
    }

    @NonNull
    public String getName() {
        return realmGet$name();
    }

    public void setName(@NonNull String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }
}
