// firebase-components' ComponentContainer (served) under the name the registrars give it.
package app.dispatch2

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
