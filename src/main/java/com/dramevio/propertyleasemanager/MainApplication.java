/*
 * Sets up process-wide services once, when the application object is created, and exposes that
 * object through a static reference. onCreate first stores itself in INSTANCE. It then starts, in
 * this order, Firebase, preferences, typefaces, the cloud service manager, cloud file sync, the
 * ads SDK and the database adapter, and schedules background tasks. After that it installs a
 * Picasso-backed image loader for the navigation drawer and builds the lifecycle manager last.
 * Both static getters read INSTANCE, so they only work once onCreate has run.
 */
package com.dramevio.propertyleasemanager;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleObserver;

import com.dramevio.propertyleasemanager.business.AppLifeCycleManager;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.futuretasks.ScheduledTasks;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncFileSynchronizationService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.squareup.picasso.Picasso;

public class MainApplication extends Application implements LifecycleObserver {


    /**
     * Set at the start of onCreate and never cleared here, so it stays null until the framework
     * has created the application.
     */
    private static MainApplication INSTANCE;
    private AppLifeCycleManager appLifeCycleManager;

    /**
     * Returns null if called before onCreate has run.
     */
    public static MainApplication getInstance() {
        return INSTANCE;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer below runs, so code reached from those calls can already
        // use getInstance or getContext.
        INSTANCE = this;
        //Initialize Firebase
        FirebaseApp.initializeApp(getApplicationContext());
        //Initialize Preferences
        Preferences.init();
        //Initialize Typefaces
        TypefaceUtil.initTypefaces(getApplicationContext());
        //Initialize the cloud service manager
        CloudServiceManager.init(getApplicationContext());
        //Initialize the cloud file synchronization service
        CloudSyncFileSynchronizationService.init();
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        //Initialize DBAdapter
        DBAdapter.init(getApplicationContext());
        //Schedule tasks
        ScheduledTasks.schedule(MainApplication.this.getApplicationContext());
        //Initialize Drawer image loader
        DrawerImageLoader.init(new DrawerImageLoader.IDrawerImageLoader() {
            // Starts an asynchronous Picasso load into the drawer's image view, showing the given
            // placeholder until the image arrives.
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                Picasso.get().load(uri).placeholder(placeholder).into(imageView);
            }

            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
                Picasso.get().load(uri).placeholder(placeholder).into(imageView);
                // The tag goes on the view itself right after the load is queued; Picasso never
                // receives it.
                imageView.setTag(tag);
            }

            @Override
            public void cancel(ImageView imageView) {
                // Drops any pending Picasso load into this view, so a reused view does not later
                // receive an image requested for an earlier item.
                Picasso.get().cancelRequest(imageView);

            }

            // Returns no default placeholder for any context; the tagged variant below does the
            // same.
            @Override
            public Drawable placeholder(Context ctx) {
                return null;
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                return null;
            }
        });

        // Created last, so getAppLifeCycleManager returns null while the initializers above are
        // still running.
        appLifeCycleManager = new AppLifeCycleManager(this);

    }

    public static Context getContext() {
        // Throws NullPointerException if it is used before onCreate has assigned INSTANCE.
        return INSTANCE.getApplicationContext();
    }

    public AppLifeCycleManager getAppLifeCycleManager() {
        return appLifeCycleManager;
    }


}
