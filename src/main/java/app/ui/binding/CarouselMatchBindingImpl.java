/*
 * Connects the fragment_match views to CarouselMatchBinding: seven ids map to array slots 1 to 7,
 * the private constructor casts each slot to its widget type, and a single dirty flag tracks
 * whether a pass is pending. With no variables or observed fields, executeBindings() only clears
 * that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

public class CarouselMatchBindingImpl extends CarouselMatchBinding {

  /**
   * The constructor reads bindings[n] by these slot numbers, so an entry here and its cast there
   * must change together.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.matchTitle, 1);
    sViewsWithIds.put(R.id.carousel1, 2);
    sViewsWithIds.put(R.id.carousel2, 3);
    sViewsWithIds.put(R.id.progressView, 4);
    sViewsWithIds.put(R.id.checkCompatibilityButton, 5);
    sViewsWithIds.put(R.id.fragmentContainer, 6);
    sViewsWithIds.put(R.id.matchView, 7);
  }

  public CarouselMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 8 slots: root at 0 plus seven ids; null means there are no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private CarouselMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positional order follows CarouselMatchBinding's parameters, not slot order: slot 2
    // (carousel1) comes first and slot 4 (progressView) last.
    super(bindingComponent, root, 0
        , (org.imaginativeworld.whynotimagecarousel.ImageCarousel) bindings[2]
        , (org.imaginativeworld.whynotimagecarousel.ImageCarousel) bindings[3]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[5]
        , (androidx.fragment.app.FragmentContainerView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag was just set to 1, so hasPendingBindings() reports true until the scheduled pass
    // runs executeBindings().
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Clears every flag bit; hasPendingBindings() then returns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
