/*
 * Binds the prediction page layout: eleven ids map to slots 1 to 11, the private constructor casts
 * them into DailyResultBinding's fields, and mDirtyFlags records whether a pass is pending. No
 * variables or observed fields exist, so a pass only resets the flag; when nested inside another
 * binding, that parent reaches these methods through its predictionPage field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

public class DailyResultBindingImpl extends DailyResultBinding {

  /**
   * Slot 3 belongs to R.id.share and feeds the shareButton field.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description, 1);
    sViewsWithIds.put(R.id.speechButton, 2);
    sViewsWithIds.put(R.id.share, 3);
    sViewsWithIds.put(R.id.ttsProgressView, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.dailyDescription, 6);
    sViewsWithIds.put(R.id.barrier, 7);
    sViewsWithIds.put(R.id.percentsRecyclerView, 8);
    sViewsWithIds.put(R.id.progressView, 9);
    sViewsWithIds.put(R.id.watchAdButton, 10);
    sViewsWithIds.put(R.id.reviewButton, 11);
  }

  public DailyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 12 slots: root at 0 and the eleven ids; an id missing from the inflated layout leaves a null
    // slot and so a null field.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private DailyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow DailyResultBinding's parameter order: slot 7 (barrier) first, then 6, 1, 8,
    // 9, 11, 3, 2, 5, 4 and finally 10 (watchAdButton).
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[9]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[10]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stored on the root view under R.id.dataBinding before the first requestRebind() call.
    root.setTag(R.id.dataBinding, this);
    // Bit 0 alone is enough, since only zero versus nonzero is ever tested.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    // Resets to bit 0. A parent ZodiacPagerBindingImpl calls this from its own invalidateAll().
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
    // Reached only when mDirtyFlags is 0, that is after executeBindings() ran with no
    // invalidateAll() since.
    return false;
  }

  /**
   * ZodiacPagerBindingImpl runs this binding through executeBindingsOn, not executeBindings(), from its own executeBindings().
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
    // No observed fields exist, so a change notification never triggers a rebind.
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
