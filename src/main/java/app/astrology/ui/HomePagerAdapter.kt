/*
 * Supplies a two-page ViewPager2. Position 0 is a HoroscopeFragment and every other position is a
 * MatchFragment. FragmentStateAdapter keeps page state through the given manager and lifecycle.
 */
package app.astrology.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePagerAdapter(fm: FragmentManager,
                       lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0){
            HoroscopeFragment()
        }else{
            MatchFragment()
        }
    }
}
