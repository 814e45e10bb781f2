package com.ixvonia.astra.model.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;
import com.ixvonia.astra.model.pojo.Location;

import app.astra.presenter.SignNotSavedException;

import java.util.List;

/**
 * Reads one value from the default shared preferences on each d call and passes it to the emitter.
 * The kind set at construction decides which value.
 */
public final class PredictionPreferenceLoader implements q8.p_2 {
    // Selects which stored preference this loader emits.
    public final int kind;

    public final DeviceInfoImpl repository;

    public PredictionPreferenceLoader(DeviceInfoImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final void d(q8.n_2 n) {
        switch (kind) {
            case 0: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.getDailyPredictionsPreferenceKey;
                // Daily predictions count as enabled when the key has never been written.
                Boolean bool = Boolean.valueOf(preferences.getBoolean(context.getString(resId), true));
                c9.a_2.a_3 emitter = (c9.a_2.a_3) n;

                emitter.b(bool);
                return;
            }
            case 1: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.locationPreferenceKey;

                String string = preferences.getString(context.getString(resId), "");
                // Keeps the value non-null before it reaches the y9.h_2.h check.
                if (string == null) {
                    string = "";
                }
                c9.a_2.a_3 emitter;
                if (y9.h_2.h(string)) {
                    Exception exception = new Exception("No existe ubicación guardada");
                    emitter = (c9.a_2.a_3) n;
                    emitter.a(exception);
                } else {
                    // Stored as "latitude,longitude".
                    List parts = y9.l_2.E(string, new String[]{","}, false, 0, 6);
                    // Text that doesn't give two numeric parts throws here, as get(1) or
                    // parseDouble fails, instead of reaching a.
                    double latitude = Double.parseDouble((String) parts.get(0));
                    double longitude = Double.parseDouble((String) parts.get(1));
                    Location location = new Location(latitude, longitude);
                    emitter = (c9.a_2.a_3) n;
                    emitter.b(location);
                }
                return;
            }
            case 2: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.sunSignPreferenceKey;

                int sign = preferences.getInt(context.getString(resId), -1);
                // -1 marks an unsaved sign. Any stored value of 0 or more is passed on unchanged.
                if (sign > -1) {
                    Integer signValue = Integer.valueOf(sign);
                    ((c9.a_2.a_3) n).b(signValue);
                } else {
                    ((c9.a_2.a_3) n).a(new SignNotSavedException());
                }
                return;
            }
            // Any kind other than 0, 1 or 2 lands here. The review flag reads false until
            // ProfilePreferenceLoader.c sets it.
            default: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.reviewPreferenceKey;
                Boolean bool = Boolean.valueOf(preferences.getBoolean(context.getString(resId), false));
                c9.a_2.a_3 emitter = (c9.a_2.a_3) n;

                emitter.b(bool);
                return;
            }
        }
    }
}
