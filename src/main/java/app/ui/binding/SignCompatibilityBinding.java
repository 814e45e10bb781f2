/*
 * Holds final references to compatibility result views: two sign blocks, each with a container
 * View, an icon and a text, plus a percentage text, a progress bar, a response text and a back
 * button. The constructor takes its views in id-name order, and fragment_match_results is inflated
 * through the static inflate().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class SignCompatibilityBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ExtendedFloatingActionButton backButton;

  public final LinearProgressIndicator compatibilityProgress;

  /**
   * Plain View from slot 6 (R.id.firstSign); its icon and text come from slots 8 and 3.
   */
  public final View firstSign;

  public final AppCompatImageView firstSignIcon;

  public final MaterialTextView firstSignText;

  public final MaterialTextView percent;

  public final MaterialTextView response;

  /**
   * Plain View from slot 5 (R.id.secondSign); its icon and text come from slots 7 and 4.
   */
  public final View secondSign;

  public final AppCompatImageView secondSignIcon;

  public final MaterialTextView secondSignText;

  /**
   * SignCompatibilityBindingImpl passes 0 observed fields and one mapped view per remaining
   * parameter, guidelines included.
   */
  public SignCompatibilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton backButton, LinearProgressIndicator compatibilityProgress,
      View firstSign, AppCompatImageView firstSignIcon, MaterialTextView firstSignText,
      Guideline leftGuide, MaterialTextView percent, MaterialTextView response,
      MaterialTextView resultsTitle, Guideline rightGuide, View secondSign,
      AppCompatImageView secondSignIcon, MaterialTextView secondSignText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.compatibilityProgress = compatibilityProgress;
    this.firstSign = firstSign;
    this.firstSignIcon = firstSignIcon;
    this.firstSignText = firstSignText;
    this.percent = percent;
    this.response = response;
    this.secondSign = secondSign;
    this.secondSignIcon = secondSignIcon;
    this.secondSignText = secondSignText;
  }

  /**
   * Inflates fragment_match_results and binds it through DataBindingUtil.
   */
  public static SignCompatibilityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with false, root only supplies
    // layout parameters.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixvonia.astra.R.layout.fragment_match_results, root,
        attachToRoot);
  }
}
