// firebase-common's UiExecutor (served) under the name R8 gave it.
package rc

typealias m_2 = com.google.firebase.concurrent.UiExecutor
