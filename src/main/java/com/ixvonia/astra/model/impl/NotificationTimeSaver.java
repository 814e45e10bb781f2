/*
 * A Completable source that stores a notification time as an "hour,minute" string under the
 * notification time preference key, then completes. For example, 7 and 30 give "7,30". Values are
 * written as given, with no range check or zero padding, and completion does not wait for the disk
 * write.
 */
package com.ixvonia.astra.model.impl;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

public final class NotificationTimeSaver implements CompletableOnSubscribe {
    public final DeviceInfoImpl owner;
    public final int hour;
    public final int minute;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        DeviceInfoImpl deviceInfo = this.owner;
        int hour = this.hour;
        int minute = this.minute;
        PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putString(deviceInfo.context.getString(R.string.notificationTimePreferenceKey), hour + "," + minute).apply();
        emitter.onComplete();
    }

    public NotificationTimeSaver(DeviceInfoImpl owner, int hour, int minute) {
        this.owner = owner;
        this.hour = hour;
        this.minute = minute;
    }
}
