/*
 * Hosts a pager of numerology pages linked to a tab strip. The pager gets NumerologyPagerAdapter
 * and CarouselPageTransformer, and then TabLayoutMediator keeps the tabs and pages in step.
 */
package app.astrology.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callback.CallbackAdapter
import app.ui.binding.NumerologyPagerBinding
import com.google.android.material.tabs.TabLayoutMediator

class NumerologyTabsFragment : Fragment() {
    lateinit var binding: NumerologyPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NumerologyPagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is rebuilt on each view creation and is bound to this fragment.
        val pagerAdapter = NumerologyPagerAdapter(this)
        binding.numerologyPager.adapter = pagerAdapter

        // Applied to the pages as they scroll.
        binding.numerologyPager.setPageTransformer(CarouselPageTransformer())

        // Attach only after the adapter is set, because TabLayoutMediator throws
        // IllegalStateException when the pager has no adapter. Tab titles come from
        // CallbackAdapter.
        TabLayoutMediator(binding.tabLayout, binding.numerologyPager, CallbackAdapter(this)).attach()
    }

    companion object {
        const val startPage = 0
    }
}
