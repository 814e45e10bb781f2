/*
 * Routes clicks from several screens through one View.OnClickListener. Each public constructor
 * stores its target with a fixed type code, and onClick casts target back according to that code.
 * Type 0 closes match results, 1 asks for an unlock, 2 returns the marker location and ends the
 * activity, and any other code steps the carousel back.
 */
package app.astrology.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ixvonia.astra.view.impl.SelectLocationActivity
import org.imaginativeworld.whynotimagecarousel.ImageCarousel

// One listener for several screens; type selects which owner the target is
class ClickHandler private constructor(
    @JvmField val type: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    /**
     * These are the only way to build the handler, so type always matches the real class of
     * target.
     */
    constructor(target: SelectLocationActivity) : this(2, target)
    constructor(target: MatchResultsFragment) : this(0, target)
    constructor(target: NumerologyFragment) : this(1, target)
    constructor(target: ImageCarousel) : this(3, target)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // This assumes the results fragment is a child of a MatchFragment. It shows
                // matchView again and removes the child tagged resultsFragment only if one is
                // found.
                val matchFragment = (target as MatchResultsFragment).parentFragment as MatchFragment
                val binding = matchFragment.binding
                binding.matchView.visibility = View.VISIBLE
                val fragment = matchFragment.childFragmentManager.findFragmentByTag("resultsFragment")
                if (fragment != null) {
                    val fragmentManager = matchFragment.childFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.remove(fragment)
                    fragmentTransaction.commit()
                }
            }
            1 -> {
                (target as NumerologyFragment).presenter.requestUnlock()
            }
            2 -> {
                val intent = Intent()
                // With no marker, both lat and lon are null and are still put into the result
                // intent.
                val lat = (target as SelectLocationActivity).marker?.position?.latitude
                intent.putExtra("lat", lat)
                val lon = target.marker?.position?.longitude
                intent.putExtra("lon", lon)
                target.setResult(Activity.RESULT_OK, intent)
                target.finish()
            }
            else -> {
                val imageCarousel = target as ImageCarousel
                // This assigns the current position minus one, so at position 0 the value written
                // is -1.
                imageCarousel.currentPosition = imageCarousel.currentPosition - 1
            }
        }
    }
}
