package by.renvitro.iptv.beans

data class Season(val id: String, val name: String, val episodes: List<Episode>)
