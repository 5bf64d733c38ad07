/*
 * Exercises FragmentIdiomas inside ActivityMain. With stub.Server on port 8089 it downloads one of
 * two offered pairs and checks the rows, the stored words and the translate screen's pair picker.
 * Without a server it checks the failure toast and that nothing is stored.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ben.roberto.rbs.traductordeidiomasguatemala.data.Querys;
import ben.roberto.rbs.traductordeidiomasguatemala.fragment.FragmentIdiomas;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Server;

@RunWith(RobolectricTestRunner.class)
public class FragmentIdiomasTest {

    /**
     * Opens the download screen through the menu and idles the looper so the replace has run
     * before the fragment is read back.
     */
    static FragmentIdiomas abrirDescargas(ActivityMain main) {
        shadowOf(main).clickMenuItem(R.id.action_descargar);
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentIdiomas) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /**
     * Builds a fresh row view from the adapter, so it reflects the current row map rather than
     * what is drawn.
     */
    static View fila(ListView lista, int posicion) {
        return lista.getAdapter().getView(posicion, null, lista);
    }

    @Test
    public void descargaUnIdiomaDelServidor() throws Exception {
        HttpServer server = Server.start(8089);
        try {
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            ListView lista = abrirDescargas(main).getView().findViewById(R.id.list_idiomas);
            Espera.hasta(() -> lista.getAdapter().getCount() == 2);
            assertEquals("Poqomchi", ((TextView) fila(lista, 1).findViewById(R.id.nombre_idioma_destino)).getText().toString());

            // Row 1's icon starts the download of pair "2".
            fila(lista, 1).findViewById(R.id.ic_download).performClick();
            Querys que = new Querys(main);
            Espera.hasta(() -> que.search_idioma("2"));
            // Only the downloaded row hides its icon; row 0 keeps it.
            assertEquals(View.GONE, fila(lista, 1).findViewById(R.id.ic_download).getVisibility());
            assertEquals(View.VISIBLE, fila(lista, 0).findViewById(R.id.ic_download).getVisibility());
            // Pair 2 got its four served words and pair 1 none.
            assertEquals(4, que.buscar_palabras("", false, 0, "2").size());
            assertEquals(0, que.buscar_palabras("", false, 0, "1").size());
            assertEquals(1, que.get_idiomas().size());

            shadowOf(main).clickMenuItem(R.id.action_traducir);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            ListAdapter pares = ((ListView) picker.findViewById(R.id.list_idiomas_descargados)).getAdapter();
            // The picker lists just the one downloaded pair.
            assertEquals(1, pares.getCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sinServidorAvisaYNoGuarda() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        FragmentIdiomas fragment = abrirDescargas(main);
        Espera.hasta(() -> "No se pudo conectar con el servidor".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so the wait below only passes on a toast from metodo_get_palabras.
        ShadowToast.reset();
        fragment.metodo_get_palabras("2", "1", "3", "Español", "Poqomchi");
        Espera.hasta(() -> "No se pudo conectar con el servidor".equals(ShadowToast.getTextOfLatestToast()));
        // get_idiomas gives null when no pair is stored, so the failed download recorded nothing.
        assertNull(new Querys(main).get_idiomas());
    }
}
