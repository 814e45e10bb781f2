/*
 * Holds a sign name and response text bound from JSON by Jackson, plus integer constants numbering
 * the twelve signs from ARIES as 1 to PISCES as 12.
 */
package com.ixvonia.astra.model.pojo

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Sign {

    companion object {
        const val ARIES = 1
        const val TAURUS = 2
        const val GEMINI = 3
        const val CANCER = 4
        const val LEO = 5
        const val VIRGO = 6
        const val LIBRA = 7
        const val SCORPIO = 8
        const val SAGITTARIUS = 9
        const val CAPRICORN = 10
        const val AQUARIUS = 11
        const val PISCES = 12
    }

    /**
     * Read from sun_sign or its moon_sign alias, and written back as sun_sign.
     */
    @JsonAlias("moon_sign")
    @JsonProperty("sun_sign")
    var sign: String? = null

    @JsonProperty("bot_response")
    var response: String? = null
}
