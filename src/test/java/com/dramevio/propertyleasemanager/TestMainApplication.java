package com.dramevio.propertyleasemanager;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.io.File;

/**
 * The host's part that Robolectric leaves out: Android installs the manifest's content providers
 * (androidx.startup's WorkManager initializer, Picasso's, the file provider) before
 * Application.onCreate. Robolectric uses this class in place of MainApplication by its name.
 */
public class TestMainApplication extends MainApplication {

    /**
     * Android keeps an app's files folder for good, and Utils.PATH_* read it once. Robolectric
     * makes a new one for each test, so a run keeps its first one, emptied as each test starts.
     */
    private static File filesDir;

    @Override
    public File getFilesDir() {
        if (filesDir == null) filesDir = super.getFilesDir();
        return filesDir;
    }

    private static void empty(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            empty(file);
            file.delete();
        }
    }

    @Override
    public void onCreate() {
        if (filesDir != null) empty(filesDir);
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
