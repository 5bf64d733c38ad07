package ben.roberto.rbs.traductordeidiomasguatemala.data;

import android.app.Application;

import ben.roberto.rbs.traductordeidiomasguatemala.R;

/**
 * Application class; gives the theme's dark colour to Tools.systemBarLollipop.
 */
public class GlobalVariable extends Application {

    public int getIntDarkColor() {
        return getResources().getColor(R.color.colorPrimaryDark);
    }
}
