package com.pridatec.society;

import android.os.Environment;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app as it starts on a device with its storage mounted, but with Fresco's native loader in
 * test mode (there is no native library dir here).
 */
public class TestSocietyApplication extends SocietyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
