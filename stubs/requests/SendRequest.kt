// Stands in for datatransport-cct's HttpRequest (not served): where a batch goes, the batch, the API key.
package requests

class SendRequest(val url: Any, val body: Any, val apiKey: Any?)
