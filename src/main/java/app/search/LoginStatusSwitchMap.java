package app.search;

import login.LoginStatus;

/**
 * Maps a slot index to a case number from 1 to 10. Slots that are never set stay 0.
 */
public abstract class LoginStatusSwitchMap {
    public static final int[] $SwitchMap$login$LoginStatus;

    static {
        // The array is sized by LoginStatus.values(), so it needs at least ten constants. With
        // fewer, the writes below throw during class initialization.
        int[] is = new int[LoginStatus.values().length];
        // Each write is skipped only if LOGIN_NOT_FOUND is missing at run time.
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Slots 8 and 9 are set out of order: slot 9 gets 9 and slot 8 gets 10.
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            LoginStatus status = LoginStatus.LOGIN_NOT_FOUND;
            is[8] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$login$LoginStatus = is;
    }
}
