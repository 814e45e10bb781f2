/*
 * Binds fragment_match_results: thirteen ids, including two guidelines and a title, map to slots 1
 * to 13, and the private constructor casts them into SignCompatibilityBinding's parameters.
 * mDirtyFlags is the only state; it starts with every bit set, is set to 1 by the constructor and
 * invalidateAll(), and is cleared by executeBindings(), each time under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

public class SignCompatibilityBindingImpl extends SignCompatibilityBinding {

  /**
   * The constructor reads bindings[n] by these numbers, so each entry and its cast must change
   * together.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftGuide, 1);
    sViewsWithIds.put(R.id.rightGuide, 2);
    sViewsWithIds.put(R.id.firstSignText, 3);
    sViewsWithIds.put(R.id.secondSignText, 4);
    sViewsWithIds.put(R.id.secondSign, 5);
    sViewsWithIds.put(R.id.firstSign, 6);
    sViewsWithIds.put(R.id.secondSignIcon, 7);
    sViewsWithIds.put(R.id.firstSignIcon, 8);
    sViewsWithIds.put(R.id.resultsTitle, 9);
    sViewsWithIds.put(R.id.percent, 10);
    sViewsWithIds.put(R.id.compatibilityProgress, 11);
    sViewsWithIds.put(R.id.response, 12);
    sViewsWithIds.put(R.id.backButton, 13);
  }

  public SignCompatibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 14 slots: the root ConstraintLayout at 0 and the thirteen ids at 1 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  private SignCompatibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameters run by id name: backButton from slot 13, compatibilityProgress from 11, firstSign
    // from 6, and so on down to secondSignText from slot 4.
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[13]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[11]
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.view.View) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Makes DataBindingUtil.getBinding(root) return this instance.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // hasPendingBindings() stays true until the scheduled pass clears the flag.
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
   * Clears every flag bit; hasPendingBindings() then reports nothing pending.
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

  /**
   * Always false: nothing here registers observable fields, so no change can mark this binding
   * dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
