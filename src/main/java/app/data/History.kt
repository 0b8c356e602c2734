package app.data

data class History(val vodId: String, val movieId: String, val duration: Int, val data:String)
