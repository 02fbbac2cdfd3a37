// Stand-in for Realm Java (io.realm), whose native library loads on Android alone: see README.
package io.realm;

import java.io.File;

/** Which realm to open: its file name and folder name one in-memory store. */
public class RealmConfiguration {
    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private String name = "default.realm";
        private File directory;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        /** A realm file bundled in the assets; the stand-in reads none, so it starts empty. */
        public Builder assetFile(String assetFile) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory == null ? name : new File(directory, name).getPath());
        }
    }
}
