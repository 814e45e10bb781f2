/*
 * Restores the daily alarm once the device has booted. zip waits for both preference reads and
 * pairs them as (enabled, time pair). The pair goes to CallbackAdapter, which decides whether to
 * schedule.
 */
package com.ixvonia.astra.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callback.CallbackAdapter
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Alarms do not survive a reboot. After BOOT_COMPLETED this reads the daily prediction switch and
 * the notification time, and CallbackAdapter kind 0 sets the alarm again when the switch is on.
 * The manifest keeps it disabled until an alarm is first scheduled.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action delivered to this receiver is ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        // The application context outlives this onReceive call, so the preferences and the adapter
        // hold it rather than the receiver's context.
        val preferences = DeviceInfoImpl(context.applicationContext)
        Single.zip(
            preferences.isDailyPredictionEnabled(),
            preferences.getPredictionNotificationTime(),
            BiFunction { enabled: Boolean, time: Pair<Int, Int> -> Pair(enabled, time) }
        ).subscribe(CallbackAdapter(context.applicationContext))
    }
}
