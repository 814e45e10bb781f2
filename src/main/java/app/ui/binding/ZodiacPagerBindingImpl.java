/*
 * Binds a scrolling layout that includes fragment_prediction_page as a nested DailyResultBinding,
 * placed by mapBindings() in slot 2, with six other views in slots 3 to 8. The constructor links
 * the nested binding to this one and invalidates both. invalidateAll(), hasPendingBindings() and
 * executeBindings() each act on this binding's flag first and then on predictionPage, so a pending
 * pass in either counts as pending here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

public class ZodiacPagerBindingImpl extends ZodiacPagerBinding {

  /**
   * Describes included layouts per parent slot; only slot 1 has an entry.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized 9, the same slot count passed to mapBindings() below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // the prediction page layout is included into view 1 as binding 2
    sIncludes.layouts[1] = new String[] {"fragment_prediction_page"};
    sIncludes.indexes[1] = new int[] {2};
    sIncludes.layoutIds[1] = new int[] {R.layout.fragment_prediction_page};
    // Slots 0 to 2 are taken by the root, the include's parent and the nested binding, so the ids
    // start at 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.containerCard, 3);
    sViewsWithIds.put(R.id.zodiacIcon, 4);
    sViewsWithIds.put(R.id.spotifyButton, 5);
    sViewsWithIds.put(R.id.zodiacName, 6);
    sViewsWithIds.put(R.id.zodiacDate, 7);
    sViewsWithIds.put(R.id.tabLayout, 8);
  }

  public ZodiacPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ZodiacPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the ScrollView root and slot 1 the ConstraintLayout holding the include; neither
    // becomes a field.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (app.ui.binding.DailyResultBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.google.android.material.tabs.TabLayout) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
    ((android.widget.ScrollView) bindings[0]).setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
    ViewDataBinding containedBinding = this.predictionPage;
    // setContainedBinding() is skipped when mapping produced no nested binding.
    if (containedBinding != null) {
      setContainedBinding(containedBinding);
    }
    root.setTag(R.id.dataBinding, this);
    // Uses invalidateAll() rather than setting flags directly, so the included binding is reset too.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 here rather than bit 0; only nonzero is tested, so either marks a pass pending.
        mDirtyFlags = 0x2L;
    }
    // Resets the nested binding's flag to 1 as well, so both report a pending pass.
    predictionPage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reached only when this binding's own flag is 0; a pending nested pass still makes this
    // return true.
    if (predictionPage.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(predictionPage);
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
