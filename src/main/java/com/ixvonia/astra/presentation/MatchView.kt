package com.ixvonia.astra.presentation

/** The sign match screen (one interface, two names). */
typealias MatchView = ui.MatchView
