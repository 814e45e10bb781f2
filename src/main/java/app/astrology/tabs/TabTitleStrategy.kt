package app.astrology.tabs

/**
 * Titles the tabs of a today/tomorrow pager: the tab-title branch of CallbackAdapter
 * (position 0 reads "today", every other position "tomorrow").
 */
typealias TabTitleStrategy = app.callback.CallbackAdapter
