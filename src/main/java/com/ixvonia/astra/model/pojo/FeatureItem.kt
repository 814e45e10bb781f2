/*
 * Holds one feature entry bound from JSON by Jackson, filling one slot of Feature's seven-item
 * list; unknown keys are skipped and absent keys stay null.
 */
package com.ixvonia.astra.model.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class FeatureItem {

    @JsonProperty("category")
    var category: String? = null

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("meaning")
    var meaning: String? = null

    @JsonProperty("number")
    var number: Int? = null

    @JsonProperty("title")
    var title: String? = null
}
