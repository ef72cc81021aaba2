/*
 * Each accessor reads or writes one string key of the private "SocietyPrefs" file, opened again
 * from SocietyApplication's context on every call. Writes use apply, so a get right after a set
 * already sees the new value while the disk write follows later. LoginActivity fills these keys
 * after sign-in, and SplashActivity treats a non-empty Token and UserId as a live session.
 */
package com.pridatec.society.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridatec.society.SocietyApplication;

/**
 * The signed-in session and user values, kept in SharedPreferences. Every getter returns "" when
 * nothing is stored (the language defaults to "en").
 */
public class AppPrefrence {

    private static final String PREFS = "SocietyPrefs";

    private static SharedPreferences prefs() {
        return SocietyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * An absent key gives "", so callers test for emptiness rather than for null.
     */
    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void set(String key, String value) {
        // putString with a null value removes the key, so it reads back as "" afterwards.
        prefs().edit().putString(key, value).apply();
    }

    public static String getToken() { return get("Token"); }
    public static void setToken(String value) { set("Token", value); }

    public static String getUserId() { return get("UserId"); }
    public static void setUserId(String value) { set("UserId", value); }

    public static String getSocietyId() { return get("SocietyId"); }
    public static void setSocietyId(String value) { set("SocietyId", value); }

    public static String getUserType() { return get("UserType"); }
    public static void setUserType(String value) { set("UserType", value); }

    public static String getSocietyName() { return get("SocietyName"); }
    public static void setSocietyName(String value) { set("SocietyName", value); }

    public static String getFirstName() { return get("FirstName"); }
    public static void setFirstName(String value) { set("FirstName", value); }

    public static String getUserName() { return get("UserName"); }
    public static void setUserName(String value) { set("UserName", value); }

    public static String getSocietyAdd() { return get("SocietyAdd"); }
    public static void setSocietyAdd(String value) { set("SocietyAdd", value); }

    public static String getCity() { return get("City"); }
    public static void setCity(String value) { set("City", value); }

    public static String getPincode() { return get("Pincode"); }
    public static void setPincode(String value) { set("Pincode", value); }

    public static String getSocietyImage() { return get("SocietyImage"); }
    public static void setSocietyImage(String value) { set("SocietyImage", value); }

    public static String getOptionsRadios() { return get("OptionsRadios"); }
    public static void setOptionsRadios(String value) { set("OptionsRadios", value); }

    /**
     * Reads its key directly so the default can be the name of Constants.language.en instead of
     * "".
     */
    public static String getCurrentLanguage() { return prefs().getString("CurrentLanguage", Constants.language.en.name()); }
}
