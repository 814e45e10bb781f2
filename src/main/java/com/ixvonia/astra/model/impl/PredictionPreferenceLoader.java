package com.ixvonia.astra.model.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;
import com.ixvonia.astra.model.pojo.Location;

import app.astra.presenter.SignNotSavedException;

import java.util.List;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.text.StringsKt;

/**
 * Reads one value from the default shared preferences on each subscribe call and passes it to the emitter.
 * The kind set at construction decides which value.
 */
public final class PredictionPreferenceLoader implements SingleOnSubscribe {
    // Selects which stored preference this loader emits.
    public final int kind;

    public final DeviceInfoImpl repository;

    public PredictionPreferenceLoader(DeviceInfoImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (kind) {
            case 0: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.getDailyPredictionsPreferenceKey;
                // Daily predictions count as enabled when the key has never been written.
                Boolean bool = Boolean.valueOf(preferences.getBoolean(context.getString(resId), true));

                emitter.onSuccess(bool);
                return;
            }
            case 1: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.locationPreferenceKey;

                String string = preferences.getString(context.getString(resId), "");
                // Keeps the value non-null before it reaches the StringsKt.isBlank check.
                if (string == null) {
                    string = "";
                }
                if (StringsKt.isBlank(string)) {
                    Exception exception = new Exception("No existe ubicación guardada");
                    emitter.onError(exception);
                } else {
                    // Stored as "latitude,longitude".
                    List parts = StringsKt.split(string, new String[]{","}, false, 0);
                    // Text that doesn't give two numeric parts throws here, as get(1) or
                    // parseDouble fails, instead of reaching onError.
                    double latitude = Double.parseDouble((String) parts.get(0));
                    double longitude = Double.parseDouble((String) parts.get(1));
                    Location location = new Location(latitude, longitude);
                    emitter.onSuccess(location);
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
                    emitter.onSuccess(signValue);
                } else {
                    emitter.onError(new SignNotSavedException());
                }
                return;
            }
            // Any kind other than 0, 1 or 2 lands here. The review flag reads false until
            // ProfilePreferenceLoader.subscribe(CompletableEmitter) sets it.
            default: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.reviewPreferenceKey;
                Boolean bool = Boolean.valueOf(preferences.getBoolean(context.getString(resId), false));

                emitter.onSuccess(bool);
                return;
            }
        }
    }
}
