// firebase-components' ComponentContainer (served) under the name R8 gave it.
package ba

typealias c_2 = com.google.firebase.components.ComponentContainer
