/*
 * Drives the match page of MainActivity under Robolectric against a local ApiServer, and also
 * tests ZodiacPresenter and MatchResultsFragment.bindSign on their own. Each test starts a fresh
 * server, points the app at it and installs a test WorkManager; tearDown clears the WorkManager
 * delegate and stops the server, so a test that stops the server must start another. The page
 * tests store a profile, open MainActivity, move the pager to page 1 and wait for MatchFragment to
 * resume. Clicking the check button shows progress and then either a results child fragment tagged
 * resultsFragment or a connection-error toast.
 */
package com.ixvonia.astra.match

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import app.astra.presenter.ZodiacPresenter
import app.astrology.ui.MatchFragment
import app.astrology.ui.MatchResultsFragment
import app.callback.CallbackAdapter
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.Compatibility
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.view.impl.MainActivity
import com.ixvonia.astra.useTestWorkManager
import com.ixvonia.astra.waitFor
import org.imaginativeworld.whynotimagecarousel.ImageCarousel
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
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import ui.MatchView
import java.time.Duration
import java.util.Date

/** The sign match page of MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MatchFragmentTest {
    /**
     * lateinit because setUp creates a new server for each test; a test that stops it must replace
     * it so that tearDown has one to stop.
     */
    private lateinit var server: ApiServer
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        useTestWorkManager(ctx)
    }

    @After
    fun tearDown() {
        // Runs after every test, failed ones included, so the next setUp starts with no delegate
        // and no running server.
        WorkManagerImpl.setDelegate(null)
        server.stop()
    }

    /** MainActivity with a stored profile, on its second page, as a user reaches the match. */
    private fun openMatchPage(): MatchFragment {
        // The profile is stored before the activity starts, and each blockingAwait waits for its
        // write to finish, so MainActivity sees a complete profile.
        val prefs = DeviceInfoImpl(ctx)
        prefs.setBirthday(Date(478_629_900_000L)).blockingAwait()
        prefs.setName("Lucia").blockingAwait()
        prefs.setLocation(Location(40.4168, -3.7038)).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        // The pager's adapter is set later than setup returns, so the test waits for it before
        // selecting page 1.
        assertTrue(waitFor { pager.adapter != null })
        pager.currentItem = 1
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is MatchFragment && it.isResumed } })
        // Half a second of main-looper time lets posted main-thread work run before the tests read
        // the carousels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return main.supportFragmentManager.fragments.filterIsInstance<MatchFragment>().single()
    }

    private fun centredName(fragment: MatchFragment, carousel: Int): String {
        val view = fragment.requireView().findViewById<ImageCarousel>(carousel)
        // The centred item is the view the layout manager holds for currentPosition; both !! fail
        // the test if there is no layout manager or that item is not laid out.
        val centred = view.recyclerView.layoutManager!!.findViewByPosition(view.currentPosition)!!
        return centred.findViewById<TextView>(R.id.signName).text.toString()
    }

    /** Untouched first carousel (Aries) and the second scrolled to Leo: names, the stand-in's 91, back. */
    @Test
    fun matchTwoSignsAndGoBack() {
        val match = openMatchPage()
        val picker = match.binding
        assertEquals("Aries", centredName(match, R.id.carousel1))
        // Position 4 must centre Leo; two seconds of looper time let the scroll settle before the
        // name is read.
        picker.carousel2.currentPosition = 4
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Leo", centredName(match, R.id.carousel2))

        picker.checkCompatibilityButton.performClick()
        // Progress shows as soon as the button is clicked, before the reply arrives.
        assertEquals(View.VISIBLE, picker.progressView.visibility)
        assertTrue(waitFor { match.childFragmentManager.findFragmentByTag("resultsFragment")?.view != null })
        val results = (match.childFragmentManager.findFragmentByTag("resultsFragment") as MatchResultsFragment).mBinding
        assertEquals(View.GONE, picker.progressView.visibility)
        assertEquals(View.GONE, picker.checkCompatibilityButton.visibility)
        assertEquals("Aries", results.firstSignText.text.toString())
        assertEquals("Leo", results.secondSignText.text.toString())
        // The first sign appears as an icon drawable and the second as its layout's background, so
        // each is checked by the resource it was created from.
        assertEquals(R.drawable.ic_aries, shadowOf(results.firstSignIcon.drawable).createdFromResId)
        assertEquals(R.drawable.leo, shadowOf(results.secondSign.background).createdFromResId)
        // The server's score of 91 must reach the text, the progress bar and the sentence.
        assertEquals("91%", results.percent.text.toString())
        assertEquals(91, results.compatibilityProgress.progress)
        assertEquals("Your signs are 91% compatible.", results.response.text.toString())

        results.backButton.performClick()
        // Removing the results fragment after the back click runs on the main looper, so the
        // looper is idled before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, picker.checkCompatibilityButton.visibility)
        assertNull(match.childFragmentManager.findFragmentByTag("resultsFragment"))
    }

    /** The API down: the connection error shows, loading hides and the picker stays. */
    @Test
    fun apiFailureShowsTheConnectionError() {
        val match = openMatchPage()
        server.stop() // the API unreachable
        match.binding.checkCompatibilityButton.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == ctx.getString(R.string.connectionError) })
        assertEquals(View.GONE, match.binding.progressView.visibility)
        assertNull(match.childFragmentManager.findFragmentByTag("resultsFragment"))
        // A new server so that tearDown has one to stop.
        server = ApiServer.start()
    }

    /** Kind 4 reads the reply's sign names in any case (unknown ones as -1) and a missing score as -1. */
    @Test
    fun replyNamesBecomeSignNumbers() {
        val shown = mutableListOf<String>()
        val view = object : MatchView {
            override fun showProgress() { shown += "loading" }
            override fun hideProgress() { shown += "hidden" }
            override fun showConnectionError() { shown += "error" }
            override fun showCompatibility(sign1: Int, sign2: Int, score: Int) { shown += "$sign1,$sign2,$score" }
        }
        // The presenter gets a real ApiServiceImpl, but only its name mapping and its reply
        // handling are used here.
        val presenter = ZodiacPresenter(ApiServiceImpl(), view)
        val names = listOf("aries", "TAURUS", "Gemini", "cAnCeR", "leo", "Virgo", "LIBRA", "scorpio",
            "Sagittarius", "capricorn", "Aquarius", "PISCES")
        // Names map to 1..12 in zodiac order from Aries, whatever their letter case.
        assertEquals((1..12).toList(), names.map { presenter.toSignNumber(it) })
        // An unknown name, the empty string and null all give -1.
        assertEquals(listOf(-1, -1, -1), listOf("Ophiuchus", "", null).map { presenter.toSignNumber(it) })

        // A reply whose second name is unknown and that has no score: the view gets 8,-1,-1 and
        // then hidden, and showProgress is not called on this path.
        CallbackAdapter(presenter).accept(Compatibility().apply { boySign = "SCORPIO"; girlSign = "Sun" }, null)
        assertEquals(listOf("8,-1,-1", "hidden"), shown)
    }

    /** bindSign leaves the layout's defaults for a number outside 1..12. */
    @Test
    fun bindSignOutOfRangeLeavesTheDefaults() {
        val layout = View(ctx)
        val text = TextView(ctx)
        val icon = ImageView(ctx)
        // 0, 13 and -1 all lie outside 1..12; running all three on the same views shows that none
        // of them sets anything.
        for (sign in listOf(0, 13, -1)) {
            MatchResultsFragment().bindSign(sign, layout, text, icon)
        }
        assertNull(layout.background)
        assertEquals("", text.text.toString())
        assertNull(icon.drawable)
    }
}
