package com.cytavio.event.metlifetour.Util;

import android.app.Application;

import com.cytavio.event.metlifetour.R;

/**
 * The application object; "individual" builds are single-event builds, chosen by the shipped
 * setting R.bool.individual.
 */
public class GlobalApplication extends Application {
    private static GlobalApplication instance;

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isIndividual() {
        return getResources().getBoolean(R.bool.individual);
    }
}
