/*
 * Pairs a prediction's text with its date string.
 */
package com.ixvonia.astra.model.pojo

data class DailyPrediction(
    val value: String,
    val date: String
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var id: Long? = null
    var creationDate: String? = null
}
