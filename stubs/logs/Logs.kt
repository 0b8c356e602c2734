// Stands in for datatransport-cct's BatchedLogRequest (LogBatch) and LogResponse (LogBatchResponse),
// not served: the batch of log requests a CCT upload sends, and the wait the server asks for.
package logs

import java.io.Reader
import org.json.JSONObject

class LogBatch(val logRequests: List<Any>)

class LogBatchResponse(val nextRequestWaitMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: Reader): LogBatchResponse =
            LogBatchResponse(JSONObject(reader.readText()).optLong("nextRequestWaitMillis", 0L))
    }
}
