/*
 * Exposes the three views of fragment_numerology, a RecyclerView, a progress view and a floating
 * action button, as final fields, and inflates that layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FeaturesBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final RecyclerView features;

  public final SpinKitView progressView;

  public final ExtendedFloatingActionButton watchAd;

  /**
   * FeaturesBindingImpl supplies slots 1, 2 and 3 of its mapped array for features, progressView
   * and watchAd, with 0 observed fields.
   */
  public FeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView features, SpinKitView progressView, ExtendedFloatingActionButton watchAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.features = features;
    this.progressView = progressView;
    this.watchAd = watchAd;
  }

  /**
   * Inflates fragment_numerology and binds it through DataBindingUtil.
   */
  public static FeaturesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixvonia.astra.R.layout.fragment_numerology, root,
        attachToRoot);
  }
}
