package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

public class FeaturesBindingImpl extends FeaturesBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Here slot order and constructor order coincide, so bindings[1] to [3] are passed in
    // sequence.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.features, 1);
    sViewsWithIds.put(R.id.progressView, 2);
    sViewsWithIds.put(R.id.watchAd, 3);
  }

  public FeaturesBindingImpl(androidx.databinding.c_2 bindingComponent,
      View root) {
    // Four slots: the root at 0 plus features, progressView and watchAd.
    this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FeaturesBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    m();
  }

  @Override
  public void h() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    m();
  }

  /**
   * Returns true while any flag bit is set.
   */
  @Override
  public boolean f() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void c() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
