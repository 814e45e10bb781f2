/*
 * Page adapter for a two-page ViewPager2; FragmentStateAdapter asks createFragment for each
 * position as it is needed and saves those fragments' state.
 */
package app.astrology.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PersonalDayPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    /**
     * Both pages are PersonalDayFragment instances, and only the "tab" argument, 0 or 1, differs
     * between them.
     */
    override fun createFragment(position: Int): Fragment {
        val tabFragment: Fragment = PersonalDayFragment()
        val bundle = Bundle()
        bundle.putInt("tab", position)
        tabFragment.arguments = bundle
        return tabFragment
    }

    /**
     * This count also sets how many tabs TabLayoutMediator creates.
     */
    override fun getItemCount(): Int = 2
}
