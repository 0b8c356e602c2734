package app.data

data class Category(val id: Int, val name: String, val image: String?, val priority: Int)
