/*
 * Provides HoroscopeFragment's four tabs. Positions 0 and 1 are PredictionFragment instances told
 * their position through a "tab" argument, 2 is NumerologyTabsFragment, and any other position is
 * PersonalDayTabsFragment. Since getItemCount is fixed at 4, the else branch serves only position
 * 3.
 */
package app.astrology.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment

        when (position) {
            0 -> {
                fragment = PredictionFragment()
                // The "tab" value (0 or 1) is the only thing that tells the two prediction pages
                // apart here. Putting it in arguments keeps it when the fragment is recreated.
                fragment.arguments = Bundle().apply {
                    putInt("tab", position)
                }
            }
            1 -> {
                fragment = PredictionFragment()
                fragment.arguments = Bundle().apply {
                    putInt("tab", position)
                }
            }
            2 -> {
                fragment = NumerologyTabsFragment()
            }
            else -> {
                fragment = PersonalDayTabsFragment()

            }
        }
        return fragment
    }
}
