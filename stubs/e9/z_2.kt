// Glide's BytesResource (served) under its R8 name.
package e9

typealias z_2 = com.bumptech.glide.load.resource.bytes.BytesResource
