/*
 * Hosts the personal day pages. onCreateView inflates a layout holding a ViewPager2 and a
 * TabLayout. onViewCreated then installs the two-page adapter and a carousel page transformer, and
 * links the tabs to the pages. The binding is assigned in onCreateView and read only afterwards.
 */
package app.astrology.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import app.callback.CallbackAdapter
import app.ui.binding.NumerologyPagerBinding

class PersonalDayTabsFragment : Fragment() {

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NumerologyPagerBinding

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = NumerologyPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be set before TabLayoutMediator.attach(), which throws if the
        // ViewPager2 has no adapter yet.
        binding.numerologyPager.adapter = PersonalDayPagerAdapter(this)
        binding.numerologyPager.setPageTransformer(CarouselPageTransformer())
        // attach() creates one tab per adapter page, lets the configurator set each tab, and keeps
        // tab and page selection in sync.
        TabLayoutMediator(
            binding.tabLayout,
            binding.numerologyPager,
            CallbackAdapter(this)
        ).attach()
    }
}
