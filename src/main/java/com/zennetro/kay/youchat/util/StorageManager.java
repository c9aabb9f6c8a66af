/*
 * Eagerly created singleton. getRootPath resolves the app's external files folder through the
 * shared StringResolver context on every call, so nothing is cached.
 */
package com.zennetro.kay.youchat.util;

import com.zennetro.kay.youchat.thirdplatform.StringResolver;

public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    /** The app's own folder on external storage. */
    public String getRootPath() {
        return StringResolver.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath();
    }
}
