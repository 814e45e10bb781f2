/*
 * Shared helpers for the numerology and personal day tests: storing a fixed profile, hosting a
 * fragment in a bare activity with a "tab" argument, building dates relative to today, and the
 * digit-sum arithmetic the expected numbers are computed with. host syncs Robolectric's clock with
 * the wall clock before anything loads, so the fragments' date checks agree with the Calendar
 * values the helpers build.
 */
package com.ixvonia.astra.numerology

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.Location
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** Stores the profile as WelcomePresenter does (name "Ana Maria", born 10 May 1990 08:30 in Madrid). */
fun storeProfile() {
    val prefs = DeviceInfoImpl(RuntimeEnvironment.getApplication())
    prefs.setName("Ana Maria").blockingAwait()
    // Calendar months are zero-based, so 4 is the fifth month; seconds and milliseconds keep their
    // current values, because set() leaves them untouched.
    prefs.setBirthday(Calendar.getInstance().apply { set(1990, 4, 10, 8, 30) }.time).blockingAwait()
    prefs.setLocation(Location(40.4168, -3.7038)).blockingAwait()
}

/**
 * Adds [fragment] to a plain FragmentActivity, with the "tab" argument the pager adapters pass. Robolectric's
 * framework clock starts at 1970 and DateUtils.isToday reads it, so it is first set to the wall clock.
 */
fun <F : Fragment> host(fragment: F, tab: Int? = null): F {
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
    // Without a tab, no argument bundle is set at all, as for the tabs fragments.
    if (tab != null) fragment.arguments = Bundle().apply { putInt("tab", tab) }
    // commitNow runs the add immediately, so the fragment's views exist when this returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Today, or [days] later, with the time of day moved to [hour]. */
fun day(days: Int = 0, hour: Int = 12): Calendar =
    Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour) }

/** Repeated digit sum down to one digit, as numerology reduces a number. */
fun reduce(n: Int): Int = if (n < 10) n else reduce(n.toString().sumOf { it - '0' })

/** The personal day number of a date: the digit sum of day, month and year, reduced. */
fun personalDay(c: Calendar): Int =
    reduce("${c.get(Calendar.DAY_OF_MONTH)}${c.get(Calendar.MONTH) + 1}${c.get(Calendar.YEAR)}".sumOf { it - '0' })
