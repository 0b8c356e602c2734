// compose-ui-unit's LayoutDirection (not served) under the name the PlatformFactory imports,
// pointed at its stand-in.
package direction

typealias LayoutDirection = unit.LayoutDirection
