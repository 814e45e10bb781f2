/*
 * Binds one score row of item_percent_prediction: a progress bar behind a number, and a
 * description. mapBindings collects four slots (root plus three ids). The constructor casts them
 * into PercentPredictionBinding, tags the root with this binding and requests a rebind, which only
 * clears the dirty flag because nothing is declared to bind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

/**
 * Binds item_percent_prediction (root tag "layout/item_percent_prediction_0"): slot 0 is the root, the views with ids take the slots
 * below.
 */
public class ItemPercentPredictionBindingImpl extends app.ui.binding.PercentPredictionBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // numberBackground is the only view that is not text. Slot 1 is cast to ProgressBar, so the
    // layout must declare it as one or construction throws ClassCastException.
    sViewsWithIds.put(R.id.numberBackground, 1);
    sViewsWithIds.put(R.id.number, 2);
    sViewsWithIds.put(R.id.description, 3);
  }

  public ItemPercentPredictionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemPercentPredictionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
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
      return mDirtyFlags != 0;
    }
  }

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

  /**
   * No observable fields are tracked (local field count 0), so no change ever asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
