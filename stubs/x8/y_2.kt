// Glide's Resource (served) under its R8 name.
package x8

typealias y_2 = com.bumptech.glide.load.engine.Resource<*>
