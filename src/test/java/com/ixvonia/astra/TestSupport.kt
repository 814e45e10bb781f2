/*
 * Helpers shared by the Robolectric tests: a polling wait that drives the paused main looper, and
 * a WorkManager set up for tests.
 */
package com.ixvonia.astra

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

/** Runs the main looper, letting background (io) replies reach it, until [done] holds or [timeoutMs] passes. */
fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    // One last idle and check after the deadline, so a reply that arrived during the final sleep
    // still counts.
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** WorkManager as work-testing sets it up (nothing initialises it here): direct executors, in-memory database. */
fun useTestWorkManager(ctx: Context) {
    // Running each task on the calling thread makes queued work finish before the call that queued
    // it returns.
    val direct = Executor { it.run() }
    WorkManagerImpl.setDelegate(WorkManagerImpl(ctx,
        Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build(),
        WorkManagerTaskExecutor(direct), true))
}
