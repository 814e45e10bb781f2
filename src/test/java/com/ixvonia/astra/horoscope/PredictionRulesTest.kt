/*
 * Tests the rules behind the horoscope page when only birth data is saved: signs the page must
 * work out and store, the lock on tomorrow and weekly, translation by device language, and how
 * score rows are bound. Each page gets a fresh activity, so one test can build several pages. rows
 * binds every adapter row itself to read what a user would see.
 */
package com.ixvonia.astra.horoscope

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.astra.presenter.PredictionPresenter
import app.astrology.ui.PredictionFragment
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.impl.TextTranslatorImpl
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ApiServer
import java.util.Date
import java.util.Locale

/** The rules the horoscope page rests on: sign recovery, today vs locked days, translation and the score rows. */
@RunWith(RobolectricTestRunner::class)
class PredictionRulesTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val prefs = DeviceInfoImpl(ctx)
    private lateinit var server: ApiServer
    /**
     * The nine score areas, in the order the rows must show them.
     */
    private val areas = listOf("physique", "status", "finances", "relationship", "career", "travel", "family", "friends", "health")

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        // Born 10 May 1990, 06:30 UTC, in Madrid: sun Taurus (2), moon Scorpio (8, mean longitude 234.9 degrees).
        prefs.setName("Ana").blockingAwait()
        prefs.setBirthday(Date(642_321_000_000L)).blockingAwait()
        prefs.setLocation(Location(40.4168, -3.7038)).blockingAwait()
    }

    @After
    fun tearDown() = server.stop()

    private fun page(tab: Int): PredictionFragment {
        // A new activity per call lets one test build several pages, such as sun then moon, or
        // English then Spanish.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val page = PredictionFragment().apply { arguments = Bundle().apply { putInt("tab", tab) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(waitFor { page.mBindingPage.dailyDescription.text.isNotBlank() })
        return page
    }

    /** Each score row as "name|number|bar progress", bound by the page's own adapter. */
    private fun rows(page: PredictionFragment): List<String> {
        val list = page.mBindingPage.percentsRecyclerView
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, i)
            val v = holder.itemView
            "${v.findViewById<TextView>(R.id.description).text}|${v.findViewById<TextView>(R.id.number).text}|" +
                v.findViewById<ProgressBar>(R.id.numberBackground).progress
        }
    }

    @Test
    fun missingSignsAreWorkedOutFromBirthDateAndPlaceAndSaved() {
        // The sign's name comes from its own request, which may end after the prediction's.
        val sun = page(0)
        assertTrue(waitFor { sun.mBinding.zodiacName.text.isNotBlank() })
        assertEquals("Taurus", sun.mBinding.zodiacName.text.toString())
        // getSunSign now succeeds instead of failing with SignNotSavedException, and gives 2, the
        // index of taurus.
        assertEquals(2, prefs.getSunSign().blockingGet())
        val moon = page(1)
        assertTrue(waitFor { moon.mBinding.zodiacName.text.isNotBlank() })
        assertEquals("Scorpio", moon.mBinding.zodiacName.text.toString())
        // The moon sign, worked out from the same data, is saved as 8, the index of scorpio.
        assertEquals(8, prefs.getMoonSign().blockingGet())
    }

    @Test
    fun todayLoadsAtOnceWhileTomorrowAndWeeklyStayLockedOnceTheSignIsSelected() {
        // With the sign already marked selected, locked tabs no longer offer the review button.
        prefs.saveSignSelected().blockingAwait()
        val page = page(0)
        val p = page.mBindingPage
        assertEquals(View.VISIBLE, p.description.visibility)
        for (tab in 1..2) {
            page.mBinding.tabLayout.getTabAt(tab)!!.select()
            // A condition that never holds makes waitFor just run the looper for about 300 ms,
            // giving any load time to finish before the checks that nothing was shown.
            waitFor(300) { false }
            assertEquals(View.GONE, p.description.visibility)
            assertEquals(View.GONE, p.percentsRecyclerView.visibility)
            assertEquals(View.GONE, p.reviewButton.visibility)
            // A locked tab keeps the text hidden and shows the spinner instead.
            assertEquals(View.VISIBLE, p.ttsProgressView.visibility)
        }
        page.mBinding.tabLayout.getTabAt(0)!!.select()
        // Back on today, the text returns and the spinner hides.
        assertTrue(waitFor { p.description.visibility == View.VISIBLE })
        assertEquals(View.GONE, p.ttsProgressView.visibility)

        // Weekly chosen before any day, then unlocked: the week loads.
        val weeklyFirst = PredictionPresenter(ApiServiceImpl(), prefs, TextTranslatorImpl(), page)
        weeklyFirst.selectDay(true, 2)
        weeklyFirst.onUnlocked()
        // The week text shows that the unlock used the tab chosen through selectDay.
        assertTrue(waitFor { p.dailyDescription.text.startsWith("In the week of ") })
    }

    @Test
    fun englishPassesThroughAndOtherLanguagesTranslateTheTextAndScoreNames() {
        // Under the test's English default locale the reply is shown as it was received.
        val english = page(0)
        assertTrue(english.mBindingPage.dailyDescription.text.startsWith("On "))
        val shown = rows(english)
        // Names are the areas in order, each with its first letter upper-cased.
        assertEquals(areas.map { it.replaceFirstChar(Char::titlecase) }, shown.map { it.substringBefore('|') })
        // Each number text is the bar's progress followed by %, for example bar 72 shows "72%".
        shown.forEach { val (_, number, bar) = it.split('|'); assertEquals("$bar%", number) }

        val before = Locale.getDefault()
        // Under Spanish both the text and the score names go through the translator, which here
        // prefixes "[es] ".
        Locale.setDefault(Locale("es"))
        try {
            val spanish = page(0)
            assertTrue(spanish.mBindingPage.dailyDescription.text.startsWith("[es] On "))
            // Spanish rows expect "[es] " plus the lowercase area name, with number and bar
            // unchanged; for example "Physique|72|72" becomes "[es] physique|72|72".
            assertEquals(shown.map { "[es] " + it.substringBefore('|').lowercase() + "|" + it.substringAfter('|') }, rows(spanish))
        } finally {
            // The default locale is restored in finally, so later tests run in English even when
            // an assertion fails.
            Locale.setDefault(before)
        }
    }
}
