/*
 * Holds the tab strip and pager of fragment_horoscope as final fields and inflates that layout
 * through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutPagerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Parameters come tabs first, pager second; TabLayoutPagerBindingImpl fills them from slots 2
   * and 1 and passes 0 observed fields.
   */
  public TabLayoutPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Inflates fragment_horoscope and binds it through DataBindingUtil.
   */
  public static TabLayoutPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixvonia.astra.R.layout.fragment_horoscope, root,
        attachToRoot);
  }
}
