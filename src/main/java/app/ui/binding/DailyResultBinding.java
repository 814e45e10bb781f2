/*
 * Holds typed references to the prediction result views: two text views, a container, a
 * percentages list, share and speech buttons, two progress indicators and two action buttons. The
 * constructor stores them once; DailyResultBindingImpl supplies them from mapped slots, and
 * ZodiacPagerBinding holds one of these as its nested predictionPage.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class DailyResultBinding extends ViewDataBinding {
  public final MaterialTextView dailyDescription;

  public final ConstraintLayout description;

  public final RecyclerView percentsRecyclerView;

  public final SpinKitView progressView;

  public final ExtendedFloatingActionButton reviewButton;

  /**
   * Filled from the slot DailyResultBindingImpl maps for R.id.share, slot 3.
   */
  public final MaterialButton shareButton;

  public final MaterialButton speechButton;

  public final MaterialTextView title;

  /**
   * Filled from slot 4 (R.id.ttsProgressView); the other indicator, progressView, comes from slot
   * 9.
   */
  public final CircularProgressIndicator ttsProgressView;

  public final ExtendedFloatingActionButton watchAdButton;

  /**
   * DailyResultBindingImpl passes 0 for _localFieldCount and one mapped view per remaining
   * parameter.
   */
  public DailyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialTextView dailyDescription, ConstraintLayout description,
      RecyclerView percentsRecyclerView, SpinKitView progressView,
      ExtendedFloatingActionButton reviewButton, MaterialButton shareButton,
      MaterialButton speechButton, MaterialTextView title,
      CircularProgressIndicator ttsProgressView,
      ExtendedFloatingActionButton watchAdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyDescription = dailyDescription;
    this.description = description;
    this.percentsRecyclerView = percentsRecyclerView;
    this.progressView = progressView;
    this.reviewButton = reviewButton;
    this.shareButton = shareButton;
    this.speechButton = speechButton;
    this.title = title;
    this.ttsProgressView = ttsProgressView;
    this.watchAdButton = watchAdButton;
  }
}
