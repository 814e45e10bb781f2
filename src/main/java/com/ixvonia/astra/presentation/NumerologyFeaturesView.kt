package com.ixvonia.astra.presentation

/** The numerology features screen (one interface, several names). */
typealias NumerologyFeaturesView = ui.FeaturesView
