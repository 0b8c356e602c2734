package app.handler

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.search.AppUtils

/** The box is a TV (leanback) device. */
fun AppUtils.isTvDevice(context: Context): Boolean =
    (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
