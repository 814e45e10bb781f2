/*
 * Serves profile values stored in the default shared preferences as RxJava results. The
 * single-value subscribe switches on kind: 0 parses the notification time into a Pair of hour and
 * minute, 1 returns the saved name, 2 turns stored epoch milliseconds into a Date, and any other
 * kind returns the moon sign index. Every branch reads the preferences afresh on each
 * subscription, so nothing is cached between calls. The completable subscribe ignores kind and
 * only writes the review flag.
 */
package com.ixvonia.astra.model.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;

import app.astra.presenter.SignNotSavedException;

import java.util.Date;
import java.util.List;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.text.StringsKt;

/**
 * Reads profile values from the default shared preferences, chosen by kind. Through subscribe(CompletableEmitter), it also
 * sets the review flag that PredictionPreferenceLoader reads.
 */
public final class ProfilePreferenceLoader implements SingleOnSubscribe, CompletableOnSubscribe {
    // Selects which stored preference this loader emits.
    public final int kind;

    /**
     * Supplies the context used both to open the preferences and to resolve every key string; each
     * subscribe dereferences it, so it must be non-null.
     */
    public final DeviceInfoImpl repository;

    /**
     * Kind is not checked here; any value other than 0, 1 or 2 later falls to the moon-sign
     * branch.
     */
    public ProfilePreferenceLoader(DeviceInfoImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    /**
     * Runs the same write for any kind given at construction, and signals completion without
     * waiting on the write.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        DeviceInfoImpl owner = this.repository;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // So onComplete is called before the write reaches disk, but later reads in this process already
        // see true.
        PreferenceManager.getDefaultSharedPreferences(owner.context).edit().putBoolean(owner.context.getString(R.string.reviewPreferenceKey), true).apply();
        emitter.onComplete();
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (kind) {
            case 0: {
                DeviceInfoImpl owner = this.repository;
                // When the key is absent the default "9,0" yields Pair(9, 0); a stored "21,30"
                // yields hour 21 and minute 30, held as boxed Integers with the hour first.
                String time = PreferenceManager.getDefaultSharedPreferences(owner.context).getString(owner.context.getString(R.string.notificationTimePreferenceKey), "9,0");
                // Stored as "hour,minute".
                List parts = StringsKt.split(time, new String[]{","}, false, 0);
                // A saved value without two integer parts throws here rather than going to onError.
                int hour = Integer.parseInt((String) parts.get(0));
                int minute = Integer.parseInt((String) parts.get(1));
                kotlin.Pair notificationTime = new kotlin.Pair<>(hour, minute);

                emitter.onSuccess(notificationTime);
                return;
            }
            case 1: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.namePreferenceKey;
                String string = preferences.getString(context.getString(resId), "");
                // Folds a null result into the blank case below, so it gets the same error.
                if (string == null) {
                    string = "";
                }
                // isBlank is true for "" and for whitespace-only text such as "  ", so a missing
                // or empty name reaches onError.
                if (StringsKt.isBlank(string)) {
                    Exception exception = new Exception("No existe el nombre");
                    emitter.onError(exception);
                } else {
                    emitter.onSuccess(string);
                }

                return;
            }
            case 2: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.birthdayPreferenceKey;
                // An absent key reads as 0, which doubles as the unset marker; a stored value of
                // exactly 0, the epoch instant, is also reported as missing.
                long birthday = sharedPreferences.getLong(context.getString(resId), 0);
                if (birthday == 0L) {
                    Exception exception = new Exception("No existe cumpleaños");
                    emitter.onError(exception);
                } else {
                    // The long is taken as milliseconds since the epoch, as Date expects.
                    Date date = new Date(birthday);
                    emitter.onSuccess(date);
                }
                return;
            }
            default: {
                DeviceInfoImpl owner = this.repository;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
                Context context = owner.context;
                int resId = R.string.moonSignPreferenceKey;

                // -1 marks an unset sign, so any stored value from 0 up counts as saved; 0 is a
                // valid sign index.
                int sign = preferences.getInt(context.getString(resId), -1);
                if (sign > -1) {
                    Integer signValue = Integer.valueOf(sign);
                    emitter.onSuccess(signValue);
                } else {
                    emitter.onError(new SignNotSavedException());
                }
                return;
            }
        }
    }
}
