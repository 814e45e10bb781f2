/*
 * Holds a prediction bound by Jackson, mapping bot_response to description and total_score to
 * total, ignoring unknown keys.
 */
package com.ixvonia.astra.model.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
class Prediction {

    @JsonProperty("bot_response")
    var description: String? = null

    @JsonProperty("total_score")
    var total: Int? = null

    @JsonProperty("zodiac")
    var zodiac: String? = null

    /**
     * Starts as an empty list, so it is non-null when the key is absent.
     */
    var scores: List<Score> = ArrayList()
}
