/*
 * Sets the app up when the process starts. It keeps the instance as a static singleton, hands its
 * context to APPUtils, and picks a folder on external storage. It then starts Fresco, Firebase and
 * the Flurry agent. Static accessors expose the instance, its application context, the folder path
 * and a locale built from the stored language, and setLocale applies that locale to the resources.
 * getInstance and getAppContext return null until onCreate has run.
 */
package com.pridatec.society;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.util.Log;

import com.pridatec.society.utils.APPUtils;
import com.pridatec.society.utils.AppPrefrence;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.Locale;

public class SocietyApplication extends Application {
    /**
     * Starts as the external storage root plus a separator. It stays that way if storage is
     * unavailable or the folder cannot be made.
     */
    private static String folderPath = Environment.getExternalStorageDirectory() + File.separator;
    private static SocietyApplication societyApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        APPUtils.setApplicationContext(this);
        societyApplication = this;
        if (APPUtils.isExternalStorageAvailable())
            folderPath = createFolder();

        // Initialize the Fresco Image library
        Fresco.initialize(this);

        FirebaseApp.initializeApp(this);

        // Flurry logs at verbose level, captures uncaught exceptions, counts background sessions
        // and collects all performance metrics. Its key comes from a string resource.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withDataSaleOptOut(false)
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(this, getString(R.string.flurry_api_key));

    }

    public static SocietyApplication getInstance() {
        return societyApplication;
    }

    public static Context getAppContext() {
        if (societyApplication != null) {
            return societyApplication.getApplicationContext();
        }
        return null;
    }

    /**
     * Changes the configuration object held by the resources in place and returns that same
     * object. On N and later it sets the locale, then also sets the default LocaleList and the
     * configuration's locales, updating twice. From 17 through 23 it calls setLocale once. Below
     * 17 it assigns the locale field directly.
     */
    public Configuration setLocale() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(getLocale());
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            LocaleList localeList = new LocaleList(getLocale());
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(getLocale());
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            configuration.locale = getLocale();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return configuration;
    }

    public static String getFolderPath() {
        return folderPath;
    }

    /**
     * Builds a new Locale on each call, using the stored language code as the language.
     */
    public static Locale getLocale() {
        return new Locale(AppPrefrence.getCurrentLanguage());
    }
    /**
     * Returns the "Society App" folder path with a trailing separator when the folder exists or
     * mkdirs succeeds. Otherwise it returns the storage root, so the result always ends in a
     * separator.
     */
    public String createFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Society App");
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return Environment.getExternalStorageDirectory() + File.separator;
            }
        }
        return folder.toString() + File.separator;
    }
}
