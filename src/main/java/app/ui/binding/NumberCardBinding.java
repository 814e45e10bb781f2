/*
 * Holds the five views of fragment_personal_day_numeric (two text views, a plain background View,
 * a progress view and an action button) as final fields set once by the constructor, and inflates
 * that layout via DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class NumberCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final MaterialTextView description;

  public final MaterialTextView number;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
   */
  public final View numberBackground;

  public final SpinKitView progressView;

  public final ExtendedFloatingActionButton watchAd;

  /**
   * NumberCardBindingImpl passes slots 3, 2, 1, 4 and 5 in this parameter order.
   */
  public NumberCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView description, MaterialTextView number, View numberBackground,
      SpinKitView progressView, ExtendedFloatingActionButton watchAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.number = number;
    this.numberBackground = numberBackground;
    this.progressView = progressView;
    this.watchAd = watchAd;
  }

  /**
   * Inflates fragment_personal_day_numeric and binds it through DataBindingUtil.
   */
  public static NumberCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixvonia.astra.R.layout.fragment_personal_day_numeric, root,
        attachToRoot);
  }
}
