/*
 * Tests the horoscope page against a running ApiServer, with a profile and both signs already
 * saved. Each test adds a PredictionFragment, or a HoroscopeFragment with its pager, to a plain
 * FragmentActivity and waits for today's text. It then drives tabs and buttons and checks views,
 * toasts, started intents and saved preferences. The helper day builds the opening of the expected
 * prediction text for a date, so checks need only startsWith.
 */
package com.ixvonia.astra.horoscope

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.astrology.ui.HoroscopeFragment
import app.astrology.ui.PredictionFragment
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/** The horoscope page (PredictionFragment), hosted as HoroscopeFragment's pager hosts it. */
@RunWith(RobolectricTestRunner::class)
class PredictionFragmentTest {
    /**
     * The Robolectric application; DeviceInfoImpl writes through it and the page reads the same
     * storage.
     */
    private val ctx = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Each test gets a fresh server, which tearDown stops.
        server = ApiServer.start()
        server.pointAppHere()
        // Ana, born 10 May 1990, 06:30 UTC, in Madrid; stored signs: sun Taurus (2), moon Sagittarius (9).
        val prefs = DeviceInfoImpl(ctx)
        // blockingAwait makes each write finish before the activity and page exist, so the page's
        // first load finds the whole profile.
        prefs.setName("Ana").blockingAwait()
        prefs.setBirthday(java.util.Date(642_321_000_000L)).blockingAwait()
        prefs.setLocation(Location(40.4168, -3.7038)).blockingAwait()
        // The sun and moon signs are stored ahead of time, so the page can show them without
        // working them out.
        prefs.saveSign(2).blockingAwait()
        prefs.saveSecondarySign(9).blockingAwait()
        // setup runs create, start and resume, and visible attaches the window so that added
        // fragments get views that are laid out.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
    }

    @After
    fun tearDown() = server.stop()

    /** The page HoroscopeFragment's pager makes at [tab] (0 sun, 1 moon), with today's prediction loaded. */
    private fun page(tab: Int = 0): PredictionFragment {
        val page = PredictionFragment().apply { arguments = Bundle().apply { putInt("tab", tab) } }
        // commitNow attaches the page synchronously, so its views exist before waitFor starts
        // polling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // A non-blank description shows that today's reply arrived and was bound.
        assertTrue(waitFor { page.mBindingPage.dailyDescription.text.isNotBlank() })
        return page
    }

    /**
     * kind "day" gives "On" and any other kind gives "In the week of", followed by the day and
     * full month name in US English, the sign and "(sun)"; Locale.US keeps the month name
     * independent of the default locale.
     */
    private fun day(d: LocalDate, kind: String, sign: String = "Taurus") =
        "${if (kind == "day") "On" else "In the week of"} ${d.format(DateTimeFormatter.ofPattern("d MMMM", Locale.US))}, $sign (sun)"

    @Test
    fun headerShowsTheStoredSunSignOnPageZeroAndTheMoonSignOnPageOne() {
        // Here the real HoroscopeFragment hosts the pages, so its pager creates them as child
        // fragments.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HoroscopeFragment()).commitNow()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        // shown switches the pager, then polls until a resumed page for that tab has a sign name;
        // single() also requires HoroscopeFragment to be the only top-level fragment.
        fun shown(tab: Int): PredictionFragment {
            pager.currentItem = tab
            lateinit var page: PredictionFragment
            assertTrue(waitFor {
                activity.supportFragmentManager.fragments.single().childFragmentManager.fragments
                    .filterIsInstance<PredictionFragment>().firstOrNull { it.arguments?.getInt("tab") == tab && it.isResumed }
                    ?.also { page = it }?.mBinding?.zodiacName?.text?.isNotEmpty() == true
            })
            return page
        }
        val sun = shown(0)
        assertEquals("Taurus", sun.mBinding.zodiacName.text.toString())
        assertEquals(ctx.getString(R.string.taurus_date), sun.mBinding.zodiacDate.text.toString())
        // createdFromResId tells which drawable resource the icon was built from.
        assertEquals(R.drawable.icon_taurus, shadowOf(sun.mBinding.zodiacIcon.drawable).createdFromResId)
        // The greeting is built from the saved name and can arrive after the header, so it is
        // waited for.
        assertTrue(waitFor { sun.mBindingPage.title.text.toString() == "Hello, Ana!" })
        // Page one reads the stored moon sign, 9, instead of the sun sign.
        val moon = shown(1)
        assertEquals("Sagittarius", moon.mBinding.zodiacName.text.toString())
        assertEquals(ctx.getString(R.string.sagittarius_date), moon.mBinding.zodiacDate.text.toString())
        assertEquals(R.drawable.icon_sagittarius, shadowOf(moon.mBinding.zodiacIcon.drawable).createdFromResId)
    }

    @Test
    fun todayShowsTheTextAndScoresAndAnApiFailureShowsTheConnectionError() {
        val page = page()
        // The text must begin with today's date and the stored sun sign, with the spinner gone and
        // the description shown.
        assertTrue(page.mBindingPage.dailyDescription.text.startsWith(day(LocalDate.now(), "day")))
        assertEquals(View.GONE, page.mBindingPage.progressView.visibility)
        assertEquals(View.VISIBLE, page.mBindingPage.description.visibility)
        // The score rows (nine areas; their content: PredictionRulesTest).
        assertEquals(View.VISIBLE, page.mBindingPage.percentsRecyclerView.visibility)
        assertEquals(9, page.mBindingPage.percentsRecyclerView.adapter!!.itemCount)
        // No toast yet: a toast here would mean the first load failed.
        assertNull(ShadowToast.getLatestToast())

        // With the server down, the next request fails.
        server.stop()
        // Moving to tab 2 and back to 0 asks for today again; selecting the tab that is already
        // current only reports a reselection and fires no new request.
        page.mBinding.tabLayout.getTabAt(2)!!.select()
        page.mBinding.tabLayout.getTabAt(0)!!.select()
        // The failure arrives from the io thread, so the connection-error toast is polled for.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.connectionError) })
    }

    @Test
    fun tomorrowAndWeeklyAreLockedUntilTheRewardedAdIsWatched() {
        val page = page()
        // Tab 1 is tomorrow; before the ad is watched its text stays hidden and the review button
        // shows.
        page.mBinding.tabLayout.getTabAt(1)!!.select()
        // Idling runs the tab change's main-thread work before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.mBindingPage.description.visibility)
        assertEquals(View.VISIBLE, page.mBindingPage.reviewButton.visibility)
        // Watching the ad unlocks the tab and loads tomorrow's text.
        page.mBindingPage.watchAdButton.performClick()
        assertTrue(waitFor { page.mBindingPage.dailyDescription.text.startsWith(day(LocalDate.now().plusDays(1), "day")) })
        assertEquals(View.VISIBLE, page.mBindingPage.description.visibility)
        // The unlock must not open any other screen.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The weekly tab is locked even after tomorrow was unlocked, so each tab needs its own ad.
        page.mBinding.tabLayout.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.mBindingPage.description.visibility)
        page.mBindingPage.watchAdButton.performClick()
        // Next week starts the Monday after this week's Monday; on a Wednesday, for example,
        // previousOrSame goes back two days and plusWeeks(1) adds seven.
        val nextMonday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(1)
        assertTrue(waitFor { page.mBindingPage.dailyDescription.text.startsWith(day(nextMonday, "week")) })
    }

    @Test
    fun speechButtonSpeaksTheTextAndItsIconFollowsTheUtterance() {
        val page = page()
        // The page made a TextToSpeech while it loaded, and that is the last instance the shadow
        // recorded.
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        // Reporting SUCCESS to the page's init listener marks the engine ready, as a device would.
        shadowOf(tts).onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        page.mBindingPage.speechButton.performClick()
        assertEquals(page.mBindingPage.dailyDescription.text.toString(), shadowOf(tts).lastSpokenText)
        // Right after the click the button hides and the spinner shows until the utterance starts.
        assertEquals(View.INVISIBLE, page.mBindingPage.speechButton.visibility)
        assertEquals(View.VISIBLE, page.mBindingPage.ttsProgressView.visibility)
        // One main-thread task brings the button back with the stop icon; idling the rest restores
        // the volume icon, as when speech ends.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.VISIBLE, page.mBindingPage.speechButton.visibility)
        assertEquals(R.drawable.ic_stop, shadowOf(page.mBindingPage.speechButton.icon).createdFromResId)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_volume, shadowOf(page.mBindingPage.speechButton.icon).createdFromResId)

        // The engine reports an error from its own thread: the message shows on the main thread.
        var thrown: Throwable? = null
        // onError is called from a new thread, and runCatching keeps any exception it throws so
        // the test can check there was none.
        Thread { thrown = runCatching { shadowOf(tts).utteranceProgressListener.onError("") }.exceptionOrNull() }
            .apply { start(); join() }
        // The toast appears only after the main looper runs what onError posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(thrown)
        assertEquals(page.getString(R.string.error_speech), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheSignTheDateAndTheTextThroughAChooser() {
        val page = page()
        page.mBindingPage.shareButton.performClick()
        // The page wraps its send intent in a chooser, and the inner intent travels as
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // Expected text: the sign name, today in the default date format, a blank line, then the
        // shown description.
        assertEquals("Taurus\n" + SimpleDateFormat.getDateInstance().format(java.util.Date()) + "\n\n" +
            page.mBindingPage.dailyDescription.text, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun playlistPopupLoadsTheSignsPlaylistAndDismissingBlanksIt() {
        val page = page()
        // The button builds a popup, which the page keeps in mSpotifyPopup.
        page.mBinding.spotifyButton.performClick()
        val popup = page.mSpotifyPopup!!
        assertEquals("Playlist for Taurus", popup.contentView.findViewById<android.widget.TextView>(R.id.title).text.toString())
        val web = popup.contentView.findViewById<WebView>(R.id.webView)
        // The web view gets HTML loaded with a base URL, and that HTML must contain the server's
        // playlist address for the sign, lowercased.
        assertTrue(waitFor { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains(server.baseUrl() + "/playlist/taurus") == true })
        popup.dismiss()
        // Dismissing must load about:blank into the web view, so nothing of the playlist page
        // stays in it.
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun reviewButtonAsksPlayReviewAndHidesItself() {
        val page = page()
        // The review button is part of tab 1's locked view.
        page.mBinding.tabLayout.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, page.mBindingPage.reviewButton.visibility)
        page.mBindingPage.reviewButton.performClick()
        assertEquals(View.GONE, page.mBindingPage.reviewButton.visibility)
        // Clicking also saves the sign-selected flag; it is written in the background, so the test
        // waits and reads it back through a new DeviceInfoImpl.
        assertTrue(waitFor { DeviceInfoImpl(ctx).isSignSelected().blockingGet() })
        // Without a Play Store the review task fails: no flow is launched.
        assertNull(page.mReviewTask)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
