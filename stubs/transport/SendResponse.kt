// Stands in for datatransport-cct's HttpResponse (not served): the status, where a redirect points, and
// how long to wait before the next request.
package transport

import java.net.URL

class SendResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
