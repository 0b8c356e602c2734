package launcher;

import org.junit.runner.JUnitCore;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Starts the app the way a TV box does, with Robolectric as Android's host (see README).
 * Arguments: --out DIR (where screenshots and texts go), --server URL (the app's server, on this machine),
 * then the remote-control keys to play: DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, BACK, MENU,
 * INFO, SEARCH, 0-9, or wait:SECONDS.
 */
public class Main {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--out")) {
                System.setProperty("launch.out", args[++i]);
            } else if (args[i].equals("--server")) {
                System.setProperty("launch.server", args[++i]);
            } else {
                keys.append(args[i]).append(' ');
            }
        }
        System.setProperty("launch.keys", keys.toString().trim());

        // the launcher activity that the manifest names
        Properties config = new Properties();
        try (InputStream in = Main.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document manifest = factory.newDocumentBuilder().parse(new File(config.getProperty("android_merged_manifest")));
        String activity = null;
        NodeList categories = manifest.getElementsByTagName("category");
        for (int i = 0; i < categories.getLength(); i++) {
            if ("android.intent.category.LEANBACK_LAUNCHER".equals(((Element) categories.item(i)).getAttributeNS(ANDROID, "name"))) {
                activity = ((Element) categories.item(i).getParentNode().getParentNode()).getAttributeNS(ANDROID, "name");
            }
        }
        System.setProperty("launch.activity", activity);
        Result result = new JUnitCore().run(Request.aClass(Session.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
