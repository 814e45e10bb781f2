package com.ixvonia.astra.model.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;

import app.astra.presenter.SignNotSavedException;

import java.util.Date;
import java.util.List;

/**
 * Reads profile values from the default shared preferences, chosen by kind. Through c, it also
 * sets the review flag that PredictionPreferenceLoader reads.
 */
public final class ProfilePreferenceLoader implements q8.p_2, q8.d_2 {
    // Selects which stored preference this loader emits.
    public final int kind;

    public final DeviceInfoImpl repository;

    public ProfilePreferenceLoader(DeviceInfoImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public void c(q8.b_2 emitter) {
        DeviceInfoImpl owner = this.repository;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // So a is called before the write reaches disk, but later reads in this process already
        // see true.
        PreferenceManager.getDefaultSharedPreferences(owner.context).edit().putBoolean(owner.context.getString(R.string.reviewPreferenceKey), true).apply();
        ((y8.a_2.a_3) emitter).a();
    }

    @Override
    public void d(q8.n_2 n) {
        switch (kind) {
            case 0: {
                DeviceInfoImpl owner = this.repository;
                // With nothing saved, the default "9,0" gives hour 9 and minute 0.
                String time = PreferenceManager.getDefaultSharedPreferences(owner.context).getString(owner.context.getString(R.string.notificationTimePreferenceKey), "9,0");
                // Stored as "hour,minute".
                List parts = y9.l_2.E(time, new String[]{","}, false, 0, 6);
                // A saved value without two integer parts throws here rather than going to a.
                int hour = Integer.parseInt((String) parts.get(0));
                int minute = Integer.parseInt((String) parts.get(1));
                kotlin.Pair notificationTime = new kotlin.Pair<>(hour, minute);

                ((c9.a_2.a_3) n).b(notificationTime);
                return;
            }
            case 1: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.namePreferenceKey;
                String string = preferences.getString(context.getString(resId), "");
                if (string == null) {
                    string = "";
                }

                c9.a_2.a_3 emitter;
                if (y9.h_2.h(string)) {
                    Exception exception = new Exception("No existe el nombre");
                    emitter = (c9.a_2.a_3) n;
                    emitter.a(exception);
                } else {
                    emitter = (c9.a_2.a_3) n;
                    emitter.b(string);
                }

                return;
            }
            case 2: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.birthdayPreferenceKey;
                long birthday = sharedPreferences.getLong(context.getString(resId), 0);
                // 0 is the missing marker, so a birthday saved as exactly epoch millisecond 0
                // reads as absent.
                if (birthday == 0L) {
                    Exception exception = new Exception("No existe cumpleaños");
                    c9.a_2.a_3 emitter = (c9.a_2.a_3) n;
                    emitter.a(exception);
                } else {
                    Date date = new Date(birthday);
                    c9.a_2.a_3 emitter = (c9.a_2.a_3) n;
                    emitter.b(date);
                }
                return;
            }
            default: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.moonSignPreferenceKey;

                // -1 means no moon sign is saved. Every kind other than 0, 1 and 2 reads this key.
                int sign = preferences.getInt(context.getString(resId), -1);
                if (sign > -1) {
                    Integer signValue = Integer.valueOf(sign);
                    ((c9.a_2.a_3) n).b(signValue);
                } else {
                    ((c9.a_2.a_3) n).a(new SignNotSavedException());
                }
                return;
            }
        }
    }
}
