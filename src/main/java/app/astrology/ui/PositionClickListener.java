/*
 * On click, asks the match fragment's presenter to check compatibility between the two positions
 * held in shared integer references. The references themselves are captured, not copies of their
 * values, so the values they hold at click time are the ones used.
 */
package app.astrology.ui;

import android.view.View;


import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements
        android.view.View.OnClickListener
{
    public final MatchFragment owner;
    public final Ref.IntRef firstPosition;
    public final Ref.IntRef secondPosition;

    public PositionClickListener(MatchFragment owner, Ref.IntRef position1, Ref.IntRef position2) {
        this.owner = owner;
        this.firstPosition = position1;
        this.secondPosition = position2;
    }

    @Override
    public void onClick(View view) {
        MatchFragment owner = this.owner;
        Ref.IntRef firstPosition = this.firstPosition;
        Ref.IntRef secondPosition = this.secondPosition;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(firstPosition, "$position1");
        Intrinsics.checkNotNullParameter(secondPosition, "$position2");
        // A presenter that was never set causes an uninitialized-property exception instead of an
        // ignored click.
        if (owner.presenter != null) {
            owner.presenter.checkCompatibility(firstPosition.element, secondPosition.element);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }
}
