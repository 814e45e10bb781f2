/*
 * Binds one sign_logo tile to SignLogoBinding: circle, icon and name. mapBindings collects four
 * slots, the root plus three ids. The constructor passes the three id slots to the parent, clears
 * the root's tag and stores this binding on it. It then sets the dirty bit and calls
 * requestRebind, which here only resets the flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

/**
 * Binds sign_logo (root tag "layout/sign_logo_0"): slot 0 is the root, the views with ids take the slots
 * below.
 */
public class SignLogoBindingImpl extends app.ui.binding.SignLogoBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backgroundCircle, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.signName, 3);
  }

  public SignLogoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  /**
   * Slot order and parameter order agree here: backgroundCircle 1, logo 2, signName 3, which is
   * also alphabetical.
   */
  private SignLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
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

  /**
   * The flags are read under the same lock the writers take, so a reset made by executeBindings on
   * another thread is seen here.
   */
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
