// Glide's Options (served) under its R8 name.
package v8

typealias h_2 = com.bumptech.glide.load.Options
