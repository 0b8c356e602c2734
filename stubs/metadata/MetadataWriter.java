// Stands in for Crashlytics' MetaDataStore (firebase-crashlytics, not served): writes a session's user
// id, custom keys and rollouts as JSON files in its own directory under the given root.
package metadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import report.RolloutAssignmentRecord;

public class MetadataWriter {
    private final File root;

    public MetadataWriter(File root) {
        this.root = root;
    }

    public void writeString(String sessionId, String userId) {
        write(sessionId, "user-data", new JSONObject(java.util.Collections.singletonMap("userId", userId)).toString());
    }

    public void writeMap(String sessionId, Map<?, ?> keys, boolean internal) {
        write(sessionId, internal ? "internal-keys" : "keys", new JSONObject(keys).toString());
    }

    public void writeList(String sessionId, List<?> rollouts) {
        JSONArray array = new JSONArray();
        for (Object item : rollouts) {
            RolloutAssignmentRecord record = (RolloutAssignmentRecord) item;
            JSONObject json = new JSONObject();
            try {
                json.put("rolloutId", record.rolloutId).put("parameterKey", record.parameterKey)
                        .put("parameterValue", record.parameterValue).put("variantId", record.variantId)
                        .put("templateVersion", record.templateVersion);
            } catch (org.json.JSONException e) {
                // A JSON error escapes writeList here, while Crashlytics' MetaDataStore catches
                // and logs failures while writing rollouts.
                throw new IllegalStateException(e);
            }
            array.put(json);
        }
        write(sessionId, "rollouts-state", array.toString());
    }

    private void write(String sessionId, String name, String json) {
        File dir = new File(root, sessionId);
        dir.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            writer.write(json);
        } catch (IOException e) {
            android.util.Log.w("FirebaseCrashlytics", "Error serializing " + name + " for session " + sessionId, e);
        }
    }
}
