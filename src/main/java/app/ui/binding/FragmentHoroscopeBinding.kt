package app.ui.binding

/** The binding of fragment_horoscope, built by TabLayoutPagerBindingImpl. */
typealias FragmentHoroscopeBinding = TabLayoutPagerBinding
