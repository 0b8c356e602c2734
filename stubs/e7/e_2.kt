// savedstate's SavedStateRegistryOwner (served) under the name R8 gave it.
package e7

typealias e_2 = androidx.savedstate.SavedStateRegistryOwner
