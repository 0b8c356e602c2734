package app.host

import androidx.fragment.app.Fragment

/** The fragment base of the app's screens. */
typealias BaseFragment = Fragment
