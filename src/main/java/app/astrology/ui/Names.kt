package app.astrology.ui

// Other names the fragments call these classes by.
typealias RewardCallback = AdLoadCallback
typealias AdInitListener = AdInitCallback
typealias WatchAdClickListener = ActionClickListener
typealias SpeechStateAction = PageRunnable
typealias SpeechDoneAction = MultiTaskRunnable
typealias SpotifyWebClient = ProgressWebClient
typealias SpotifyPopupDismissListener = SpotifyDismissListener
