/*
 * Colours the window's status bar on newer Android releases. getAPIVersion parses the major number
 * from the release string, and systemBarLollipop applies the application's dark colour only when
 * that number is at least 5.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.data;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class Tools
{
    private static float getAPIVersion()
    {
        Float f = null;

        try
        {
            // Major version number, e.g. "10" from "10" or "8" from "8.1.0"
            String str = Build.VERSION.RELEASE.split("\\.")[0];
            f = new Float(str);
        } catch (NumberFormatException e) {
            Log.e("", "erro ao recuperar a vers\u00e3o da API" + e.getMessage());
        }

        return f;
    }

    public static void systemBarLollipop(Activity activity)
    {
        // The Application must be a GlobalVariable, or this cast throws before any window change.
        GlobalVariable global = (GlobalVariable) activity.getApplication();

        // This compares the release major, not the SDK level: "4.4.2" gives 4 and is skipped,
        // while "5.1" gives 5 and is coloured.
        if (getAPIVersion() >= 5.0)
        {
            Window window = activity.getWindow();
            // The window must draw system bar backgrounds and must not be translucent for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(global.getIntDarkColor());
        }
    }
}
