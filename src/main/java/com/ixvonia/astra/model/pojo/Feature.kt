package com.ixvonia.astra.model.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each key maps to one FeatureItem; a missing key leaves its property null, and unknown keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Feature {

    @JsonProperty("agenda")
    var agenda: FeatureItem? = null

    @JsonProperty("attitude")
    var attitude: FeatureItem? = null

    @JsonProperty("character")
    var character: FeatureItem? = null

    @JsonProperty("destiny")
    var destiny: FeatureItem? = null

    @JsonProperty("personality")
    var personality: FeatureItem? = null

    @JsonProperty("purpose")
    var purpose: FeatureItem? = null

    @JsonProperty("soul")
    var soul: FeatureItem? = null

    /**
     * The seven items in display order: destiny, personality, attitude, character, soul, agenda,
     * purpose. A missing item stays null, so every position keeps its meaning.
     */
    fun getFullList(): List<FeatureItem?> =
        listOf(destiny, personality, attitude, character, soul, agenda, purpose)
}
