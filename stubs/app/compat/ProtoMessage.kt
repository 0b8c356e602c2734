// Stands in for a Crashlytics report message (firebase-crashlytics, not served) as its JSON transform
// takes it: named fields.
package app.compat

class ProtoMessage(val fields: Map<String, Any?>)
