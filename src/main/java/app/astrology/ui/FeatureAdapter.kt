/*
 * Turns a presenter-held list of features into RecyclerView rows inflated from ItemFeatureBinding.
 * The adapter stores no items itself. Each bind hands the holder to the presenter, which fills it
 * through the FeatureHolder setters. Summary and description are parsed as HTML, while the title
 * is set as plain text.
 */
package app.astrology.ui

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFeatureBinding
import com.ixvonia.astra.R
import contract.FeaturesContract
import ui.FeatureHolder

/**
 * Count and binding both come from the presenter. Holders implement FeatureHolder so the
 * presenter can fill them.
 */
class FeatureAdapter(
    val presenter: FeaturesContract
) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    /**
     * The presenter's count is read on every call, so there is no local copy to keep in sync.
     */
    override fun getItemCount(): Int = presenter.getItemCount()

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        presenter.bindFeature(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing the parent without attaching gives the row correct layout params, and
        // RecyclerView adds the view itself.
        val binding = ItemFeatureBinding.inflate(
            layoutInflater, parent, false
        )
        return FeatureViewHolder(binding)
    }

    class FeatureViewHolder(val binding: ItemFeatureBinding) :
        RecyclerView.ViewHolder(binding.root),
        FeatureHolder {

        /**
         * Puts the loading string into all three text fields.
         */
        fun showLoadingState() {
            binding.featureTitle.text = getString(R.string.loading)
            binding.featureSummary.text = getString(R.string.loading)
            binding.featureDescription.text = getString(R.string.loading)
        }

        fun showCount(count: Int?) {
            // A null count is shown as the text "null".
            binding.featureCount.text = count.toString()
        }

        override fun setSummary(text: String) {
            // API 24 and above use the mode-taking overload, and older versions use the
            // one-argument form. Either way the tags become styled spans rather than visible
            // markup.
            binding.featureSummary.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text)
            }
        }

        override fun setTitle(text: String) {
            binding.featureTitle.text = text
        }

        override fun setDescription(text: String) {
            binding.featureDescription.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text)
            }
        }

        /**
         * Resolves the string through the row's own context.
         */
        fun getString(@StringRes resId: Int): String {
            return itemView.context.getString(resId)
        }
    }
}
