// material's BottomSheetBehavior (served) under its R8 name.
package ia

typealias b_2 = com.google.android.material.bottomsheet.BottomSheetBehavior<*>
