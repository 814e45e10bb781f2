/*
 * Names one score and its percent, compared by value as a data class.
 */
package com.ixvonia.astra.model.pojo

data class Score(
    val name: String,
    val percent: Int
)
