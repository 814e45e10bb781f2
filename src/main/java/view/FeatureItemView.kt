package view

/** One numerology feature row (one interface, two names). */
typealias FeatureItemView = ui.FeatureHolder
