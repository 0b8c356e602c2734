package app.ui3

/** The name MenuDialogClickListener gives the settings menu's binding. */
typealias BaseBinding = SettingsBase
