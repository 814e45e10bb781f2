/*
 * Shows the compatibility result for two zodiac signs and a score, all read as ints from the
 * fragment's arguments. onCreateView inflates the binding, and onViewCreated fills it: each sign
 * goes through bindSign for background, icon and name, and the score fills the percent label,
 * progress bar and response text. The back button uses ClickHandler type 0, which removes this
 * fragment from its parent MatchFragment.
 */
package app.astrology.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixvonia.astra.R
import app.ui.binding.SignCompatibilityBinding

class MatchResultsFragment : Fragment() {
    /**
     * Set in onCreateView. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SignCompatibilityBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = SignCompatibilityBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so these values are null only when there is
        // no arguments bundle at all.
        val sign1 = arguments?.getInt("sign1")
        val sign2 = arguments?.getInt("sign2")
        val score = arguments?.getInt("score")

        // A sign outside 1..12 reaches bindSign but leaves its views unchanged.
        if (sign1 != null) {
            bindSign(sign1, mBinding.firstSign, mBinding.firstSignText, mBinding.firstSignIcon)
        }
        if (sign2 != null) {
            bindSign(sign2, mBinding.secondSign, mBinding.secondSignText, mBinding.secondSignIcon)
        }
        if (score != null) {
            // The score goes to both the label and the progress bar. For example, 75 puts the bar
            // at 75 out of its maximum.
            mBinding.percent.text = String.format(getString(R.string.scoreFormat), score)
            mBinding.compatibilityProgress.progress = score
        }
        // Unlike the steps above, this line runs even with no arguments, in which case it passes a
        // null score to the format.
        mBinding.response.text = String.format(getString(R.string.matchResultsResponse), score)
        // Type 0 in ClickHandler shows the parent's matchView again and removes the fragment
        // tagged resultsFragment.
        mBinding.backButton.setOnClickListener(ClickHandler(this@MatchResultsFragment))
    }

    /**
     * Maps the sign numbers 1 to 12, in zodiac order from Aries to Pisces, to a background
     * drawable, an icon and a name string. For example, 5 gives the leo background, ic_leo and the
     * leo name. Any other value, such as 0, changes nothing.
     */
    fun bindSign(sign: Int, layout: View, text: TextView, icon: ImageView) {
        when (sign) {
            1 -> {
                layout.setBackgroundResource(R.drawable.aries)
                icon.setImageResource(R.drawable.ic_aries)
                text.text = getString(R.string.aries)
            }
            2 -> {
                layout.setBackgroundResource(R.drawable.taurus)
                icon.setImageResource(R.drawable.ic_taurus)
                text.text = getString(R.string.taurus)
            }
            3 -> {
                layout.setBackgroundResource(R.drawable.gemimi)
                icon.setImageResource(R.drawable.ic_gemini)
                text.text = getString(R.string.gemini)
            }
            4 -> {
                layout.setBackgroundResource(R.drawable.cancer)
                icon.setImageResource(R.drawable.ic_cancer)
                text.text = getString(R.string.cancer)
            }
            5 -> {
                layout.setBackgroundResource(R.drawable.leo)
                icon.setImageResource(R.drawable.ic_leo)
                text.text = getString(R.string.leo)
            }
            6 -> {
                layout.setBackgroundResource(R.drawable.virgo)
                icon.setImageResource(R.drawable.ic_virgo)
                text.text = getString(R.string.virgo)
            }
            7 -> {
                layout.setBackgroundResource(R.drawable.libra)
                icon.setImageResource(R.drawable.ic_libra)
                text.text = getString(R.string.libra)
            }
            8 -> {
                layout.setBackgroundResource(R.drawable.scorpio)
                icon.setImageResource(R.drawable.ic_escorpio)
                text.text = getString(R.string.scorpio)
            }
            9 -> {
                layout.setBackgroundResource(R.drawable.sagittarius)
                icon.setImageResource(R.drawable.ic_sagitarius)
                text.text = getString(R.string.sagittarius)
            }
            10 -> {
                layout.setBackgroundResource(R.drawable.capricorn)
                icon.setImageResource(R.drawable.ic_capricorn)
                text.text = getString(R.string.capricorn)
            }
            11 -> {
                layout.setBackgroundResource(R.drawable.aquarius)
                icon.setImageResource(R.drawable.ic_aquarius)
                text.text = getString(R.string.aquarius)
            }
            12 -> {
                layout.setBackgroundResource(R.drawable.pisces)
                icon.setImageResource(R.drawable.ic_pisces)
                text.text = getString(R.string.pisces)
            }
        }
    }
}
