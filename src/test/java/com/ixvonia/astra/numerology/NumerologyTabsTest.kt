/*
 * Checks the two today/tomorrow pagers, one hosting numerology pages and one hosting personal day
 * pages. A shared check reads the tab titles, then selects each tab and waits until the pager
 * shows a resumed page of the expected fragment type, carrying that tab's index as its "tab"
 * argument.
 */
package com.ixvonia.astra.numerology

import androidx.fragment.app.Fragment
import app.astrology.ui.NumerologyFragment
import app.astrology.ui.NumerologyTabsFragment
import app.astrology.ui.PersonalDayTabsFragment
import app.astrology.ui.PersonalDayFragment
import app.ui.binding.NumerologyPagerBinding
import com.ixvonia.astra.R
import com.ixvonia.astra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ApiServer

/** The two today/tomorrow pagers of HoroscopeFragment pages 2 and 3. */
@RunWith(RobolectricTestRunner::class)
class NumerologyTabsTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        storeProfile()
    }

    @After
    fun tearDown() = server.stop()

    /** Tab titles, then the "tab" argument of the page each tab opens. */
    private inline fun <reified P : Fragment> check(tabs: Fragment, binding: NumerologyPagerBinding) {
        val app = RuntimeEnvironment.getApplication()
        // Titles are read from every tab in order, so the list must be exactly today, then
        // tomorrow.
        val titles = (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf(app.getString(R.string.today), app.getString(R.string.tomorrow)), titles)
        for (i in 0..1) {
            // select() moves the pager; the page appears among the tabs fragment's child
            // fragments, with 0 for today and 1 for tomorrow.
            binding.tabLayout.getTabAt(i)!!.select()
            assertTrue(waitFor { tabs.childFragmentManager.fragments.any { it is P && it.isResumed && it.arguments?.getInt("tab") == i } })
        }
    }

    @Test
    fun numerologyTabsAreTodayAndTomorrow() {
        // Hosted without a "tab" argument, since the tabs fragment itself takes none.
        val tabs = host(NumerologyTabsFragment())
        check<NumerologyFragment>(tabs, tabs.binding)
    }

    @Test
    fun personalDayTabsAreTodayAndTomorrow() {
        val tabs = host(PersonalDayTabsFragment())
        check<PersonalDayFragment>(tabs, tabs.binding)
    }
}
