/*
 * Ties the activity_main view tree to ActivityMainBinding's fields. The public constructor has
 * mapBindings gather the root and each view listed in sViewsWithIds into an array. The private
 * constructor casts every slot into the parent's parameters, tags the root with this binding and
 * marks it dirty. The layout has no variables, so a rebind only clears mDirtyFlags, and
 * hasPendingBindings stays true from construction until executeBindings first runs.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

/**
 * Binds activity_main (root tag "layout/activity_main_0"): slot 0 is the root, the views with ids take the slots
 * below.
 */
public class ActivityMainBindingImpl extends databinding.ActivityMainBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(R.id.progressView, 4);
  }

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 5 is slot 0 for the root plus the four ids above, so adding an id means raising it
    // too.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: progressView comes first from
    // slot 4, and toolbar comes third from slot 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
