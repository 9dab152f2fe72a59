package io.realm;

import java.io.File;

/**
 * Stand-in for Realm's {@code io.realm.RealmConfiguration}: names the Realm a {@link Realm}
 * instance opens. Realm keeps its file in the app's files directory; the in-memory store of the
 * stand-in is keyed by that same path, so every configuration with the same name in the same
 * files directory sees the same data.
 */
public class RealmConfiguration {

    static final String DEFAULT_REALM_NAME = "default.realm";

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    /**
     * Absolute path of the Realm file this configuration names; the key of its store.
     */
    String getPath() {
        return path;
    }

    /**
     * Builds a {@link RealmConfiguration}; {@link Realm#init} must have run first, since the
     * Realm lives in the app's files directory.
     */
    public static class Builder {

        private final File directory;
        private String name = DEFAULT_REALM_NAME;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        /**
         * Realm deletes a file written with an older schema instead of migrating it. The in-memory
         * store starts empty in every process, so it never holds data of an older schema and
         * there is nothing to delete.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getAbsolutePath());
        }
    }
}
