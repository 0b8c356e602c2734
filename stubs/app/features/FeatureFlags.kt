// Stands in for Crashlytics' Settings.FeatureFlagData (firebase-crashlytics, not served).
package app.features

data class FeatureFlags(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)
