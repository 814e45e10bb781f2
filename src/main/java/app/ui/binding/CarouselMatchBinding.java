/*
 * Declares typed view fields for a layout with two image carousels, filled once by the
 * constructor, and a static inflate() that returns the binding for fragment_match.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public abstract class CarouselMatchBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /**
   * Filled from slot 2 of the array mapped in CarouselMatchBindingImpl; slot 3 feeds carousel2.
   */
  public final ImageCarousel carousel1;

  public final ImageCarousel carousel2;

  public final ExtendedFloatingActionButton checkCompatibilityButton;

  public final Group matchView;

  public final SpinKitView progressView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; CarouselMatchBindingImpl passes 0 because it
   * observes no fields.
   */
  public CarouselMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCarousel carousel1, ImageCarousel carousel2,
      ExtendedFloatingActionButton checkCompatibilityButton,
      FragmentContainerView fragmentContainer, MaterialTextView matchTitle, Group matchView,
      SpinKitView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel1 = carousel1;
    this.carousel2 = carousel2;
    this.checkCompatibilityButton = checkCompatibilityButton;
    this.matchView = matchView;
    this.progressView = progressView;
  }

  /**
   * Inflates fragment_match and binds it through DataBindingUtil.
   */
  public static CarouselMatchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.ixvonia.astra.R.layout.fragment_match, root,
        attachToRoot);
  }
}
