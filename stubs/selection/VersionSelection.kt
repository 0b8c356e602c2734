// play-services-basement's DynamiteModule.VersionPolicy.SelectionResult (served) under the name the
// PlatformFactory uses.
package selection

typealias VersionSelection = com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
