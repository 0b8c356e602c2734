// Stand-in: n3.l_2 is the name R8 gave androidx.databinding.ObservableArrayList (databinding-runtime,
// not served), under which the update screen's view model keeps its file list.
package n3

typealias l_2<T> = androidx.databinding.ObservableArrayList<T>
