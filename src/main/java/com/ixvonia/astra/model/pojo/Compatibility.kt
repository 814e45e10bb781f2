/*
 * Holds a compatibility result bound from JSON by Jackson; unknown keys are ignored and absent
 * ones stay null.
 */
package com.ixvonia.astra.model.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Compatibility {

    @JsonProperty("boy_sign")
    var boySign: String? = null

    @JsonProperty("girl_sign")
    var girlSign: String? = null

    /**
     * Read from bot_response, the key that Prediction and Sign also map.
     */
    @JsonProperty("bot_response")
    var response: String? = null

    @JsonProperty("score")
    var score: Int? = null
}
