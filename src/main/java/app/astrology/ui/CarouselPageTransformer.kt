/*
 * Shrinks and fades each ViewPager2 page as it leaves the centre, shifting it sideways, and hides
 * pages more than one page width away. Only the page at position 0 shows at full size and opacity.
 */
package app.astrology.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class CarouselPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val width = view.width.toFloat()
        val height = view.height.toFloat()

        when {
            position < -1 -> { // [-Infinity,-1)
                view.alpha = 0f
            }
            position <= 1 -> { // [-1,1]
                val minScale = 0.85f
                // Scale never drops below 0.85. For example, position -0.1 on a 1000×400 page
                // gives scale 0.9, translation 50 and verticalMargin 20, so translationX is 40 and
                // alpha is about 0.67. Any |position| of 0.15 or more gives scale 0.85 and alpha
                // 0.5.
                val scale = max(minScale, 1 - abs(position))
                val translation = (1 - scale) * width / 2
                val verticalMargin = height * (1 - scale) / 2

                view.translationX = if (position < 0) translation - verticalMargin / 2 else translation + verticalMargin / 2
                view.scaleX = scale
                view.scaleY = scale
                view.alpha = 0.5f + (scale - minScale) / (1 - minScale) * 0.5f
            }
            else -> { // (1,+Infinity]
                view.alpha = 0f
            }
        }
    }
}
