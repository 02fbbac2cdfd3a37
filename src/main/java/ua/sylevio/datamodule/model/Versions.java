/*
 * Holds a single Android version string, which is null until it is set.
 */
package ua.sylevio.datamodule.model;

public class Versions {
    private String android = null;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(final String android) {
        this.android = android;
    }
}
