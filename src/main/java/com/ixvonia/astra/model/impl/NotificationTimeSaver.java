package com.ixvonia.astra.model.impl;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;

/**
 * Stores the notification time as "hour,minute" text, with no padding and no range check. For
 * example, 7 and 5 become "7,5".
 */
public final class NotificationTimeSaver implements q8.d_2 {
    public final DeviceInfoImpl owner;
    public final int hour;
    public final int minute;

    @Override
    public final void c(q8.b_2 emitter) {
        DeviceInfoImpl deviceInfo = this.owner;
        int hour = this.hour;
        int minute = this.minute;
        PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putString(deviceInfo.context.getString(R.string.notificationTimePreferenceKey), hour + "," + minute).apply();
        ((y8.a_2.a_3) emitter).a();
    }

    public NotificationTimeSaver(DeviceInfoImpl owner, int hour, int minute) {
        this.owner = owner;
        this.hour = hour;
        this.minute = minute;
    }
}
