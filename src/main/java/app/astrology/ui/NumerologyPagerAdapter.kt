/*
 * Supplies a ViewPager2 with exactly two pages, each a new fragment created when the pager asks
 * for it.
 */
package app.astrology.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NumerologyPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Every page is a NumerologyFragment, and only the "tab" argument, 0 or 1, tells them apart.
     */
    override fun createFragment(position: Int): Fragment {
        val tabFragment = NumerologyFragment()
        val bundle = Bundle()
        bundle.putInt("tab", position)
        tabFragment.arguments = bundle
        return tabFragment
    }

    /**
     * Fixed at two, so positions 0 and 1 are the only tab values.
     */
    override fun getItemCount(): Int = 2
}
