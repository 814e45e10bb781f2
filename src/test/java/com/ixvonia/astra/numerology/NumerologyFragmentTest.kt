/*
 * Exercises the numerology list fragment on its today and tomorrow tabs, against the local
 * ApiServer and a stored profile. Rows are read from the laid-out RecyclerView only once none
 * still shows the loading text. The tomorrow tab must stay empty until the rewarded ad flow
 * completes. One test drives FeaturesPresenter directly with a translator whose answers can be
 * held back, to check that a reused row holder ignores a late result for an item it no longer
 * shows.
 */
package com.ixvonia.astra.numerology

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.astra.presenter.FeaturesPresenter
import app.astrology.ui.FeatureAdapter
import app.astrology.ui.NumerologyFragment
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.waitFor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject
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
import repository.Translator
import standin.ApiServer
import java.util.Calendar
import java.util.Locale

/** Numerology features (HoroscopeFragment page 2): today free, tomorrow after the rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class NumerologyFragmentTest {
    private lateinit var server: ApiServer
    /**
     * Default locale captured at construction and put back in tearDown, after tests that switch to
     * Spanish.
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

    /** The rows as "number|title|description|meaning", once every row is bound and translated. */
    private fun rows(f: NumerologyFragment): List<String> {
        val rv = f.binding.features
        val loading = RuntimeEnvironment.getApplication().getString(R.string.loading)
        // An exact 1080 × 20000 px layout makes the RecyclerView attach every row as a child at
        // once; read() sees only attached children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        fun read() = (0 until rv.childCount).map {
            // Each child's holder binding yields the four shown fields, joined with "|".
            val b = (rv.getChildViewHolder(rv.getChildAt(it)) as FeatureAdapter.FeatureViewHolder).binding
            "${b.featureCount.text}|${b.featureTitle.text}|${b.featureDescription.text}|${b.featureSummary.text}"
        }
        // Polls until no row holds the loading string; if polling gives up, the rows are read
        // anyway and the asserts report what was shown.
        waitFor { read().none { it.contains(loading) } }
        return read()
    }

    @Test
    fun todayListsTheStoredNamesFeaturesInTheDeviceLanguage() {
        Locale.setDefault(Locale("es"))
        // Tab 0 is today, which loads without an ad.
        val f = host(NumerologyFragment(), 0)
        // The adapter is set only once features arrive, hence the null-safe count.
        assertTrue(waitFor { (f.binding.features.adapter?.itemCount ?: 0) > 0 })
        val rows = rows(f)
        assertEquals(7, rows.size)
        // "Ana Maria": letters 1+5+1+4+1+9+9+1 = 31 -> destiny 4; every text translated (marked "[es]").
        assertEquals("4|[es] Destiny number|[es] Your destiny number is 4, the number of order and hard work.|" +
            "[es] order and hard work", rows[0])
        // 8 dp spacing: the first row gets 8 dp above and at the sides, 4 dp below.
        val rect = Rect()
        val rv = f.binding.features
        // Offsets are asked for the first child with a fresh State, which is the position that
        // gets the full top margin.
        rv.getItemDecorationAt(0).getItemOffsets(rect, rv.getChildAt(0), rv, RecyclerView.State())
        // 8 dp in pixels: at density 1.0, s = 8 and the expected Rect is (8, 8, 8, 4); at 2.0 it
        // is (16, 16, 16, 8).
        val s = (8 * rv.resources.displayMetrics.density).toInt()
        assertEquals(Rect(s, s, s, s / 2), rect)
        // Once loaded, the progress view is INVISIBLE and no toast, which would mean an error, has
        // been shown.
        assertEquals(View.INVISIBLE, f.binding.progressView.visibility)
        assertNull(ShadowToast.getLatestToast())
    }

    /** A row holder bound again before its translation arrives keeps the item it shows now. */
    @Test
    fun reusedRowKeepsTheTextOfItsLatestItem() {
        val f = host(NumerologyFragment(), 0)
        // The fragment's own presenter has loaded seven features; their list is reused below.
        assertTrue(waitFor { f.presenter.getItemCount() == 7 })
        val late = SingleSubject.create<String>()
        var calls = 0
        val translator = object : Translator {
            // The first three translate requests share the `late` subject, which emits nothing
            // until onSuccess; later requests echo their input at once.
            override fun translate(text: String): Single<String> = if (++calls <= 3) late else Single.just(text)
            override fun translateList(texts: List<String>): Single<List<String>> = Single.just(texts)
        }
        // A separate presenter with the held-back translator; the fragment serves as its view.
        val presenter = FeaturesPresenter(ApiServiceImpl(), DeviceInfoImpl(f.requireContext()), translator, f)
        presenter.features = (f.presenter as FeaturesPresenter).features
        // One holder created by the adapter and bound twice, the way RecyclerView reuses a row.
        val holder = FeatureAdapter(presenter).onCreateViewHolder(f.binding.features, 0)
        // Position 0 is bound first, so its translate requests are among the first three that
        // hang.
        presenter.bindFeature(holder, 0)
        presenter.bindFeature(holder, 1)
        val second = presenter.features!![1].title
        assertTrue(waitFor { holder.binding.featureTitle.text.toString() == second })
        // The held result for the earlier binding arrives only now; the holder must not switch
        // back to it.
        late.onSuccess("an earlier row")
        // The condition never holds, so this only lets waitFor run to its limit of 300, giving any
        // late update time to land.
        waitFor(300) { false }
        assertEquals(second, holder.binding.featureTitle.text.toString())
    }

    @Test
    fun tomorrowIsLockedUntilTheRewardedAdIsWatched() {
        val f = host(NumerologyFragment(), 1)
        // Gives the fragment time to load whatever it would load; since the tab is locked, nothing
        // may appear.
        waitFor(300) { false }
        assertNull(f.binding.features.adapter)
        assertEquals(0, f.presenter.getItemCount())
        // The watch-ad button stays extended while locked and collapses once the list is unlocked,
        // as checked at the end.
        assertTrue(f.binding.watchAd.isExtended)
        // The first tap loads the ad (no error for a loaded ad), the second shows it: the reward loads tomorrow.
        f.binding.watchAd.performClick()
        assertNotNull(f.rewardedAd)
        assertNull(ShadowToast.getLatestToast())
        f.binding.watchAd.performClick()
        assertTrue(waitFor { (f.binding.features.adapter?.itemCount ?: 0) == 7 })
        // The list is tomorrow's: the attitude number is the digit sum of tomorrow's day and month.
        val t = day(1)
        // Worked example: day 28 with Calendar.MONTH 10 gives 28 + 11 = 39, reduced 3 + 9 = 12,
        // then 1 + 2 = 3. Only the number and title fields of row 2 are compared.
        assertEquals("${reduce(t.get(Calendar.DAY_OF_MONTH) + t.get(Calendar.MONTH) + 1)}|Attitude number",
            rows(f)[2].split("|").take(2).joinToString("|"))
        assertFalse(f.binding.watchAd.isExtended)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun onlyTodayLoadsFreeAndErrorsShowTheConnectionError() {
        val f = host(NumerologyFragment(), 1)
        // Yesterday stays locked; late today is still today (the calendar day counts, not the time).
        f.presenter.loadFeatures(day(-1).time)
        waitFor(300) { false }
        assertEquals(0, f.presenter.getItemCount())
        // day(0, 23) is today at 23 h, and it still loads.
        f.presenter.loadFeatures(day(0, 23).time)
        assertTrue(waitFor { f.presenter.getItemCount() == 7 })

        // With the server stopped, the next today page's request fails and must show the
        // connectionError toast.
        server.stop()
        host(NumerologyFragment(), 0)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() ==
            RuntimeEnvironment.getApplication().getString(R.string.connectionError) })
    }
}
