/*
 * Holds the pager and tab strip of fragment_numerology_tabs as final fields and inflates that
 * layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class NumerologyPagerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /**
   * Filled from slot 1 (R.id.numerology_pager) in NumerologyPagerBindingImpl; tabLayout comes from
   * slot 2.
   */
  public final ViewPager2 numerologyPager;

  public final TabLayout tabLayout;

  /**
   * _localFieldCount is 0 from NumerologyPagerBindingImpl, which observes no fields.
   */
  public NumerologyPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 numerologyPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numerologyPager = numerologyPager;
    this.tabLayout = tabLayout;
  }

  /**
   * Inflates fragment_numerology_tabs and binds it through DataBindingUtil.
   */
  public static NumerologyPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixvonia.astra.R.layout.fragment_numerology_tabs, root,
        attachToRoot);
  }
}
