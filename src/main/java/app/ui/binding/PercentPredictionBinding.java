/*
 * Binding base for a score row: a ring ProgressBar behind a number TextView, plus a description
 * TextView, all in final fields; inflate builds it from item_percent_prediction through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

/**
 * One score row: the score ring, its number and its name. Layout item_percent_prediction; argument order must match the casts in ItemPercentPredictionBindingImpl.
 */
public abstract class PercentPredictionBinding extends ViewDataBinding {
  public final android.widget.TextView description;

  public final android.widget.TextView number;

  public final android.widget.ProgressBar numberBackground;

  /**
   * Both TextView parameters share a type, so a swap compiles; description must come before
   * number.
   */
  public PercentPredictionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView description,
      android.widget.TextView number,
      android.widget.ProgressBar numberBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.number = number;
    this.numberBackground = numberBackground;
  }

  /**
   * With attachToRoot true the row is added to root at once; with false it comes back unattached,
   * for callers that add it themselves.
   */
  public static PercentPredictionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_percent_prediction, root, attachToRoot);
  }
}
