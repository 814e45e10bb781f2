package presenterimpl

/** The settings screen's presenter (one class, two names). */
typealias SettingsPresenterImpl = app.astra.presenter.PreferencesPresenter
