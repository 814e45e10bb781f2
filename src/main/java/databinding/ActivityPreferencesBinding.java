/*
 * Holds only the settings toolbar, set once by the subclass constructor from slot 1. The settings
 * fragment is added by id outside this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The settings screen: its toolbar (the settings fragment goes into R.id.fragmentContainer). Layout activity_preferences; argument order must match the casts in ActivityPreferencesBindingImpl.
 */
public abstract class ActivityPreferencesBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.Toolbar toolbar;

  public ActivityPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
