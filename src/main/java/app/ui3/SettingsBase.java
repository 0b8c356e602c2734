package app.ui3;

import android.view.View;
import android.widget.Button;

/**
 * Holds the settings menu's five buttons, named for what the menu does with them: params dialog,
 * server chooser, speed test, system settings and the PIN-protected internal settings.
 */
public abstract class SettingsBase extends n3.y_2 {

    public final Button passwordButton;
    public final Button firstMenuButton;
    public final Button secondMenuButton;
    public final Button settingsButton;
    public final Button thirdMenuButton;

    public SettingsBase(View root, Button btnAppSettings, Button btnParams, Button btnServer, Button btnSettings, Button btnSpeedTest) {
        super(null, root, 0);
        this.passwordButton = btnAppSettings;
        this.firstMenuButton = btnParams;
        this.secondMenuButton = btnServer;
        this.settingsButton = btnSettings;
        this.thirdMenuButton = btnSpeedTest;
    }
}
