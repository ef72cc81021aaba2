/*
 * Every member is static and shares one stored Context, which isNetworkAvailable reads. Date text
 * goes through Constants.dateFormater or through English-locale SimpleDateFormat instances made
 * per call. Signature bitmaps move between Base64 text and JPEG files in SocietyApplication's
 * folder, and picked Uris resolve to file paths through the content resolver.
 */
package com.pridatec.society.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pridatec.society.SocietyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: network state, keyboard, dates, signature images and
 * picked-file paths. setApplicationContext must run first (SocietyApplication.onCreate does it).
 */
public class APPUtils {

    /**
     * Holds the application context, so this long-lived static field does not keep an Activity
     * alive whatever setApplicationContext is given.
     */
    private static Context context;

    /**
     * At least one upper-case letter, one lower-case letter and one digit, 8 characters or more.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}$");

    public static void setApplicationContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Only a connected active network counts; a missing ConnectivityManager, no active network or
     * one still connecting all give false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String checkforNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Null, empty and blank text all become "0"; other text comes back trimmed, so "  12 " gives
     * "12".
     */
    public static String checkforNullShowZERO(String value) {
        return value == null || value.trim().isEmpty() ? "0" : value.trim();
    }

    /**
     * Drops the empty parts of a comma-joined text: ",Pune,,India," becomes "Pune,India".
     */
    public static String removeChars(String value) {
        StringBuilder out = new StringBuilder();
        for (String part : checkforNull(value).split(",")) {
            // Blank parts are skipped before a separator is added, so no leading, doubled or
            // trailing commas remain; kept parts keep their inner spaces, so "a, b" stays "a, b".
            if (part.trim().isEmpty()) continue;
            if (out.length() > 0) out.append(",");
            out.append(part);
        }
        return out.toString().trim();
    }

    public static String getCurrentDate() {
        return Constants.dateFormater.format(new Date());
    }

    public static String getFormatedDate(Calendar calendar) {
        return Constants.dateFormater.format(calendar.getTime());
    }

    /**
     * Parses date with pattern; an unreadable date gives the current time, never null.
     */
    public static Date convertDate(String date, String pattern) {
        try {
            // A fresh English-locale formatter is used each call, so month and day names parse
            // alike on any device language; a null date throws inside parse and is caught like a
            // bad format.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * Short English month name, so a date in January gives "Jan" on any device language.
     */
    public static String getMonthName(Date date) {
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(date);
    }

    public static String getDayName(Date date) {
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(date);
    }

    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; NO_WRAP keeps the Base64 text free
        // of line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reverse of getEncoded64ImageStringFromBitmap; null or unreadable text gives null.
     */
    public static Bitmap getBitmap(String encoded) {
        if (encoded == null || encoded.isEmpty()) return null;
        try {
            // DEFAULT decoding also accepts text with line breaks. Bad Base64 throws
            // IllegalArgumentException, and decodable bytes that are no image make decodeByteArray
            // return null.
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes bitmap as a JPEG into the app folder and returns its path.
     */
    public static String getFileFromBitmap(Context context, Bitmap bitmap) {
        File dir = new File(SocietyApplication.getFolderPath());
        if (!dir.exists()) dir.mkdirs();
        // A millisecond timestamp names the file, so saves made at different moments do not
        // overwrite each other.
        File file = new File(dir, "sign_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path comes back even when the write threw, in which case the file may be empty.
        return file.getAbsolutePath();
    }

    /**
     * The file path behind a gallery Uri (MediaStore "_data"), the path of a file Uri, or null.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri already holds the path; any other Uri is queried for the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // Only the first row is read; a null or empty cursor and any query error all end in
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getName(String path) {
        // The last path segment: "/sdcard/a/pic.jpg" gives "pic.jpg", and null gives "".
        return new File(checkforNull(path)).getName();
    }

    public static boolean isValidPassword(String password) {
        // null is rejected before matching; "Abcdefg1" passes, while "Abcdefgh" fails for lacking
        // a digit.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
