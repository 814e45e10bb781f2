/*
 * Exercises the personal day fragment on its today and tomorrow tabs, against the local ApiServer
 * and a stored profile. The expected number is computed with personalDay from NumerologyHost. The
 * tomorrow tab stays locked, with an interstitial ad loaded, until the watch-ad button is pressed.
 * A stopped server must surface the connectionError toast.
 */
package com.ixvonia.astra.numerology

import android.view.View
import app.astrology.ui.PersonalDayFragment
import com.ixvonia.astra.R
import com.ixvonia.astra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import java.util.Locale

/** Personal day number (HoroscopeFragment page 3): today free, tomorrow after the rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class PersonalDayFragmentTest {
    private lateinit var server: ApiServer
    /**
     * Default locale captured at construction and restored in tearDown.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        storeProfile()
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        server.stop()
    }

    @Test
    fun todayShowsThePersonalDayNumberAndItsTranslatedMeaning() {
        Locale.setDefault(Locale("es"))
        val f = host(PersonalDayFragment(), 0)
        // The number text stays blank until the day has loaded.
        assertTrue(waitFor { f.binding.number.text.isNotBlank() })
        // personalDay uses only the date, so the noon time of day() does not matter.
        assertEquals("${personalDay(day())}", f.binding.number.text.toString())
        // Under a Spanish locale, the meaning arrives translated, with the "[es] " prefix.
        assertTrue(f.binding.description.text.startsWith("[es] "))
        assertTrue(waitFor { f.binding.watchAd.visibility == View.GONE })
        // Here the progress view ends GONE, not INVISIBLE as in the list fragment.
        assertEquals(View.GONE, f.binding.progressView.visibility)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun tomorrowIsLockedUntilTheRewardedAdIsWatched() {
        val f = host(PersonalDayFragment(), 1)
        // The condition never holds, so this just waits for anything the locked tab would load.
        waitFor(300) { false }
        // Locked: no number, the watch-ad button, and its ad loaded without an error.
        assertEquals("", f.binding.number.text.toString())
        assertEquals(View.VISIBLE, f.binding.watchAd.visibility)
        assertNotNull(f.interstitialAd)
        assertNull(ShadowToast.getLatestToast())
        assertEquals(View.GONE, f.binding.progressView.visibility)
        // One click shows the ad; its completion loads tomorrow's number.
        f.binding.watchAd.performClick()
        assertTrue(waitFor { f.binding.number.text.isNotBlank() })
        assertEquals("${personalDay(day(1))}", f.binding.number.text.toString())
        assertFalse(f.binding.description.text.isBlank())
        assertTrue(waitFor { f.binding.watchAd.visibility == View.GONE })
        assertEquals(View.GONE, f.binding.progressView.visibility)
    }

    @Test
    fun onlyTodayLoadsFreeAndErrorsShowTheConnectionError() {
        val f = host(PersonalDayFragment(), 1)
        // loadDay with yesterday's date must leave the number empty.
        f.presenter.loadDay(day(-1).time)
        waitFor(300) { false }
        assertEquals("", f.binding.number.text.toString())
        // day(0, 0) is today at 0 h; the calendar day counts, so it loads.
        f.presenter.loadDay(day(0, 0).time)
        assertTrue(waitFor { f.binding.number.text.toString() == "${personalDay(day())}" })

        // With the server stopped, a freshly hosted today page fails and must toast
        // connectionError.
        server.stop()
        host(PersonalDayFragment(), 0)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() ==
            RuntimeEnvironment.getApplication().getString(R.string.connectionError) })
    }
}
