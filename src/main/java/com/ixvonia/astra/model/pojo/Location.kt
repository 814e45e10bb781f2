/*
 * Holds a latitude and longitude pair as doubles, compared by value.
 */
package com.ixvonia.astra.model.pojo

data class Location(
    val lat: Double,
    val lon: Double
)
