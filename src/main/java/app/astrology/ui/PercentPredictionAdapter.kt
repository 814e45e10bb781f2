/*
 * A RecyclerView adapter that shows one score row per item, with the presenter deciding the count
 * and filling each holder. Each row's binding does the drawing, through the two ScoreHolder
 * callbacks.
 */
package app.astrology.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.astra.R
import app.ui.binding.PercentPredictionBinding
import contract.PercentPredictionPresenter
import ui.ScoreHolder
import java.util.Locale

/**
 * Holds no item data. The count and each row's content come from the presenter, which fills every
 * holder through ScoreHolder.
 */
class PercentPredictionAdapter(
    val presenter: PercentPredictionPresenter
) : RecyclerView.Adapter<PercentPredictionAdapter.PercentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PercentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PercentViewHolder(PercentPredictionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: PercentViewHolder, position: Int) {
        // The holder is passed as a ScoreHolder, so the presenter can only reach showScore and
        // showCapitalized.
        presenter.bindScore(holder, position)
    }

    override fun getItemCount(): Int {
        return presenter.getItemCount()
    }

    class PercentViewHolder(
        val binding: PercentPredictionBinding
    ) : RecyclerView.ViewHolder(binding.root), ScoreHolder {
        override fun showScore(score: Int) {
            // The same score drives both the progress background and the number text.
            binding.numberBackground.setProgress(score)
            // The score is formatted into the scoreFormat resource string, which is read from the
            // holder's own context.
            binding.number.text = String.format(itemView.context.getString(R.string.scoreFormat), score)
        }

        /**
         * Only the first character changes, using the default locale, so "aries sign" becomes
         * "Aries sign". Text that already begins with a non-lowercase character, and empty text,
         * pass through unchanged.
         */
        override fun showCapitalized(text: String) {
            val s = if (text.isNotEmpty()) {
                text[0].toString().replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                } + text.substring(1)
            } else {
                text
            }
            binding.description.text = s
        }
    }
}
