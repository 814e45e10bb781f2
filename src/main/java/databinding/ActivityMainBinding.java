/*
 * Holds the home screen's four views as final fields, set once by the subclass constructor. Typed
 * fields such as tabLayout and viewPager let the screen use them without casts.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The home screen: toolbar, tab strip, page pager and the progress view. Layout activity_main; argument order must match the casts in ActivityMainBindingImpl.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  public final View progressView;

  public final com.google.android.material.tabs.TabLayout tabLayout;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Example: progressView comes first from slot 4, and viewPager comes last from slot 3.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View progressView,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
