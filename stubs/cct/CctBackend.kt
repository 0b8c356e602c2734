// Stands in for datatransport-cct's CctTransportBackend (not served): its read timeout and the JSON
// encoder of its requests.
package cct

import json.DataEncoder

class CctBackend(val dataEncoder: DataEncoder, val readTimeout: Int = 40000)
