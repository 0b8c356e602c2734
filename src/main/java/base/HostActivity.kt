package base

import androidx.appcompat.app.AppCompatActivity

/** The activity base of the app's screens: AppCompat's activity. */
typealias HostActivity = AppCompatActivity
