package app.vod2

import androidx.databinding.ObservableBoolean
import app.data.Epg

/** A row of the programme guide: the programme and whether it is the selected row. */
class CategoryItem(@JvmField val epg: Epg, @JvmField val selected: ObservableBoolean = ObservableBoolean())
