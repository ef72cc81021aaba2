package com.pridatec.society;

import com.facebook.soloader.SoLoader;

/** The app as it starts, but with Fresco's native loader in test mode (no native library dir here). */
public class TestSocietyApplication extends SocietyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
