/*
 * Hosts a tabbed ViewPager2 of TabPagerAdapter's four pages, animated by CarouselPageTransformer,
 * with the tab strip kept in step with the pager.
 */
package app.astrology.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.TabLayoutPagerBinding
import com.google.android.material.tabs.TabLayoutMediator

class HoroscopeFragment: Fragment() {

    companion object {
        const val defaultValue = 0
    }

    private lateinit var binding: TabLayoutPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            TabLayoutPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is built on this fragment, so the pages are child fragments tied to its
        // lifecycle.
        val pagerAdapter = TabPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setPageTransformer(CarouselPageTransformer())
        // The mediator makes one tab per adapter page, so the adapter must be set before attach.
        // The empty callback leaves tab text and icons unset.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()
    }
}
