/*
 * Drives ActivityMain under Robolectric with nothing downloaded. After setup, frame_content holds
 * FragmentNewTranslate and its toast points the user to the download menu. Each menu item then
 * either swaps the fragment or starts the matching game activity.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ben.roberto.rbs.traductordeidiomasguatemala.fragment.FragmentIdiomas;
import ben.roberto.rbs.traductordeidiomasguatemala.fragment.FragmentNewTranslate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void abreTraductorYMenu() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof FragmentNewTranslate);
        assertEquals("Por favor ve al MENU - DESCARGAR para descargar los idiomas mayas", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(R.id.action_descargar);
        // commit() is asynchronous, so the main looper is idled before the replaced fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof FragmentIdiomas);

        shadowOf(main).clickMenuItem(R.id.action_traducir);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof FragmentNewTranslate);

        shadowOf(main).clickMenuItem(R.id.action_juego_popti);
        // The game is not launched; only the component of the started Intent is checked.
        // getNextStartedActivity consumes it, so the next call sees the Poqomchi Intent.
        assertEquals(JuegoPopti.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_juego_poqomchi);
        assertEquals(JuegoPoqomchi.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
