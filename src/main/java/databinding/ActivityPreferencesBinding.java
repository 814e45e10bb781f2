package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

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

  public static ActivityPreferencesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_preferences, root, attachToRoot);
  }
}
