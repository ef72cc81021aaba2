package com.pridatec.society.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.pridatec.society.SocietyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Scales each image of the pack down to at most MAX_SIDE pixels a side and writes it as a JPEG
 * copy in the app folder, off the main thread; the listener gets the copies' paths. An image that
 * cannot be read is left out.
 */
public class CompressTask extends AsyncTask<CompressPack, Void, ArrayList<String>> {

    private static final int MAX_SIDE = 1280;
    private CompressCompleteListener listener;

    @Override
    protected ArrayList<String> doInBackground(CompressPack... packs) {
        ArrayList<String> out = new ArrayList<>();
        listener = packs[0].getListener();
        for (String path : packs[0].getPaths()) {
            String compressed = compress(path);
            if (compressed != null) out.add(compressed);
        }
        return out;
    }

    @Override
    protected void onPostExecute(ArrayList<String> photos) {
        if (listener != null) listener.onCompressComplete(photos);
    }

    private static String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        File dir = new File(SocietyApplication.getFolderPath());
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, "img_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
