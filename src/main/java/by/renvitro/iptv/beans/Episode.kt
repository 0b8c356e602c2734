package by.renvitro.iptv.beans

data class Episode(val id: String, val name: String)
