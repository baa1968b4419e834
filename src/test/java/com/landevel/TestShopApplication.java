package com.landevel;

import com.facebook.soloader.SoLoader;
import com.landevel.util.MyApplication;

/**
 * The app's own application under Robolectric: SoLoader in test mode (the host has no native
 * library folder), and the shop server stand-in up, with the address settings on it, before
 * the app first uses RestClient.
 */
public class TestShopApplication extends MyApplication {

    @Override
    public void onCreate() {
        TestServer.start();
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
