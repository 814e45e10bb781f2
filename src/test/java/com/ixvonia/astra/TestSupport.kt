package com.ixvonia.astra

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, letting background (io) replies reach it, until [done] holds or [timeoutMs] passes. */
fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}
