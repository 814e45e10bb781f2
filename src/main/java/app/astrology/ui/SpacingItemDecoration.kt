package app.astrology.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item side spacing, full spacing at the list ends and half spacing
 * on each side of the gaps between items.
 */
class SpacingItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val params = view.layoutParams as RecyclerView.LayoutParams
        params.viewLayoutPosition
        // Start from zero so only the values set below apply.
        outRect.set(0, 0, 0, 0)
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // With spacing 16, the first item gets top 16 and bottom 8 and middle items get 8 and 8.
        // Neighbours therefore sit 16 apart, like the list ends.
        val lastPosition = (parent.layoutManager?.itemCount ?: 0) - 1
        if (itemPosition == 0) {
            //first item, and the last as well when it is the only one
            outRect.top = spacing
            outRect.bottom = if (itemPosition == lastPosition) spacing else spacing / 2
        } else if (itemPosition == lastPosition) {
            //last item
            outRect.top = spacing / 2
            outRect.bottom = spacing
        } else {
            outRect.bottom = spacing / 2
            outRect.top = spacing / 2
        }
        // Both sides always get the full spacing.
        outRect.right = spacing
        outRect.left = spacing
    }
}
