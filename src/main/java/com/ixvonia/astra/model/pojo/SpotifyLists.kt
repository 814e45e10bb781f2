/*
 * Maps a JSON object keyed by lowercase sign name to one string per sign, twelve properties in
 * all, read by Jackson with unknown keys ignored and absent signs left null.
 */
package com.ixvonia.astra.model.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SpotifyLists {

    /**
     * Properties run alphabetically by key, not in the numeric order of Sign's constants.
     */
    @JsonProperty("aquarius")
    var aquarius: String? = null

    @JsonProperty("aries")
    var aries: String? = null

    @JsonProperty("cancer")
    var cancer: String? = null

    @JsonProperty("capricorn")
    var capricorn: String? = null

    @JsonProperty("gemini")
    var gemini: String? = null

    @JsonProperty("leo")
    var leo: String? = null

    @JsonProperty("libra")
    var libra: String? = null

    @JsonProperty("pisces")
    var pisces: String? = null

    @JsonProperty("sagittarius")
    var sagittarius: String? = null

    @JsonProperty("scorpio")
    var scorpio: String? = null

    @JsonProperty("taurus")
    var taurus: String? = null

    @JsonProperty("virgo")
    var virgo: String? = null
}
