// Crashlytics' UserMetadata (not served) under the second name the decompiled code gives it.
package metadata

typealias UserMetadataHolder = common.MetadataHolder
