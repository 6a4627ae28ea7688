package com.cytavio.event.metlifetour.Util;

import android.app.Application;

import com.cytavio.event.metlifetour.R;
import com.facebook.FacebookSdk;

/**
 * The application object; "individual" builds are single-event builds, chosen by the shipped
 * setting R.bool.individual.
 */
public class GlobalApplication extends Application {
    private static GlobalApplication instance;

    /**
     * Set in onCreate, so this is null before the application object is created; RetrofitUtil
     * reads it when it is first loaded.
     */
    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The Facebook SDK's own init provider is not started under the host, so it starts here.
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Read from resources on each call rather than cached.
     */
    public boolean isIndividual() {
        return getResources().getBoolean(R.bool.individual);
    }
}
