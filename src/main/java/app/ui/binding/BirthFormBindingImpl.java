/*
 * Binds a form layout whose nine views with ids are found once and handed to BirthFormBinding's
 * fields. With no variables or observed fields, a binding pass has nothing to set, so mDirtyFlags
 * only records whether a pass is pending. The constructor and invalidateAll() set it to 1 and call
 * requestRebind(), executeBindings() clears it, and hasPendingBindings() reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

public class BirthFormBindingImpl extends BirthFormBinding {

    /**
     * Maps each view id to its slot in the array mapBindings() returns; slot 0 is kept for the
     * root layout, so the ids use 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcomeTitle, 1);
        sViewsWithIds.put(R.id.welcomeMessage, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.nameEditText, 4);
        sViewsWithIds.put(R.id.dateOfBirth, 5);
        sViewsWithIds.put(R.id.birthHour, 6);
        sViewsWithIds.put(R.id.placeOfBirth, 7);
        sViewsWithIds.put(R.id.progressView, 8);
        sViewsWithIds.put(R.id.saveButton, 9);
    }

    public BirthFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0 plus the nine ids above. A view whose id is absent from the
        // layout leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private BirthFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so they must follow BirthFormBinding's constructor order,
        // which runs by id name rather than slot: the first is slot 6 (R.id.birthHour), the last
        // slot 1 (R.id.welcomeTitle). The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[8]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Flags are written under this lock, the same one hasPendingBindings() and executeBindings() take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass, which calls executeBindings() and clears the
        // flag set above.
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
