/*
 * Puts three texts into a feature row holder: a Triple with no error supplies title, description
 * and summary in that order, and any other outcome uses the constructor strings.
 */
package app.astra.presenter

import functions.ResultHandler
import ui.FeatureHolder

/**
 * Fills a feature row with its translated title, description and meaning; if the translation
 * fails, with the original texts.
 */
class FeatureTextHandler(
    private val holder: FeatureHolder,
    private val title: String,
    private val description: String,
    private val meaning: String
) : ResultHandler {

    @Suppress("UNCHECKED_CAST")
    override fun handle(value: Any?, thrown: Any?) {
        // A value of another class throws ClassCastException here; null casts fine and takes the
        // fallback.
        val texts = value as Triple<String, String, String>?
        if (thrown == null && texts != null) {
            holder.setTitle(texts.first)
            holder.setDescription(texts.second)
            holder.setSummary(texts.third)
        } else {
            holder.setTitle(title)
            holder.setDescription(description)
            holder.setSummary(meaning)
        }
    }
}
