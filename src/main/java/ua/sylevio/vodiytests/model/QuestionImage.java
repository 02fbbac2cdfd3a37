/*
 * Realm record for one question image. The link is its primary key, so saving the same URL again
 * replaces the stored path and name, and ImageTarget writes the download to path.
 */
package ua.sylevio.vodiytests.model;

import io.realm.QuestionImageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A question's image: where it is kept on the device, the URL it comes from, and its file name.
 */
public class QuestionImage extends RealmObject implements QuestionImageRealmProxyInterface {
    private String path;
    @PrimaryKey
    private String link;
    private String name;

    /**
     * Realm needs this public no-argument constructor to build the objects it reads.
     */
    public QuestionImage() {
    }

    /**
     * Builds an unmanaged object, which is stored only once it is passed to
     * DatabaseHelper.addImage.
     */
    public QuestionImage(String path, String link, String name) {
        realmSet$path(path);
        realmSet$link(link);
        realmSet$name(name);
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String value) {
        path = value;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public void realmSet$link(String value) {
        link = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }
}
