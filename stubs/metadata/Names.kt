// Crashlytics' UserMetadata (not served) under the second name the code gives it.
package metadata

typealias UserMetadataHolder = common.MetadataHolder
