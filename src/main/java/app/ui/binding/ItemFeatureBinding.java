/*
 * Binding base for a feature row, with four text views in final fields; inflate builds it from
 * item_feature through DataBindingUtil, which chooses the concrete subclass for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

/**
 * One numerology feature row: title, summary, description and its number. Layout item_feature; argument order must match the casts in ItemFeatureBindingImpl.
 */
public abstract class ItemFeatureBinding extends ViewDataBinding {
  public final android.widget.TextView featureCount;

  public final android.widget.TextView featureDescription;

  public final android.widget.TextView featureSummary;

  public final android.widget.TextView featureTitle;

  /**
   * All four are TextViews, so a swapped order compiles; callers must pass count, description,
   * summary and title in this order.
   */
  public ItemFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView featureCount,
      android.widget.TextView featureDescription,
      android.widget.TextView featureSummary,
      android.widget.TextView featureTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureCount = featureCount;
    this.featureDescription = featureDescription;
    this.featureSummary = featureSummary;
    this.featureTitle = featureTitle;
  }

  public static ItemFeatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The return type is inferred from this method's signature; with attachToRoot false the row
    // comes back unattached, for the caller to add.
    return DataBindingUtil.inflate(inflater, R.layout.item_feature, root, attachToRoot);
  }
}
