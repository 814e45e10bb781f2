/*
 * Holds the place picker's toolbar, confirm button and progress view, set once by the subclass
 * constructor. The map is reached through R.id.map, not through a field here.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The birth place picker: toolbar, confirm button and progress view (the map fragment goes into R.id.map). Layout activity_select_location; argument order must match the casts in ActivitySelectLocationBindingImpl.
 */
public abstract class ActivitySelectLocationBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get View methods such as click listeners and visibility
   * without a cast.
   */
  public final View confirmButton;

  public final View progressView;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public ActivitySelectLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View confirmButton,
      View progressView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }
}
