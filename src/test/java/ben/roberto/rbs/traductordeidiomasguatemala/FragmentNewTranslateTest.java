/*
 * Seeds two pairs and three words, opens ActivityMain and picks a pair from the translate screen's
 * dialog. It then drives the SearchView and checks result counts, the not-found view, the
 * direction swap, and switching pairs with a query typed. Last, it checks the extras of the
 * Detalle Intent that a result click starts.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import ben.roberto.rbs.traductordeidiomasguatemala.data.Querys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentNewTranslateTest {

    ActivityMain main;

    /**
     * Depth-first walk of the view tree; returns the first SearchView found, or null.
     */
    static SearchView buscarSearchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView encontrado = buscarSearchView(((ViewGroup) view).getChildAt(i));
                if (encontrado != null) {
                    return encontrado;
                }
            }
        }
        return null;
    }

    /**
     * Clicks a row of the latest dialog's pair list and idles the looper so the choice is applied.
     */
    void elegirPar(int posicion) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView pares = picker.findViewById(R.id.list_idiomas_descargados);
        pares.getAdapter().getView(posicion, null, pares).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String texto(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void buscaEnElParElegido() {
        // Seeded before the activity starts so the first translate screen finds both pairs.
        Querys que = new Querys(RuntimeEnvironment.getApplication());
        que.create_idioma(QuerysTest.idioma("1", "Español", "Popti"));
        que.create_idioma(QuerysTest.idioma("2", "Español", "Poqomchi"));
        que.add_palabra(QuerysTest.palabra("1", "1", "Agua", "Ha'"));
        que.add_palabra(QuerysTest.palabra("2", "1", "Arbol", "Te'"));
        que.add_palabra(QuerysTest.palabra("3", "2", "Agua", "Ha' poq"));

        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        elegirPar(0);
        assertEquals("Español", texto(R.id.txtnombre_idioma_origen));
        assertEquals("Popti", texto(R.id.txtnombre_idioma_destino));

        SearchView searchView = buscarSearchView(main.getWindow().getDecorView());
        ListView resultados = main.findViewById(R.id.listView1);
        // "a" matches both pair-1 words, Agua and Arbol, while pair 2's word is left out. "agu"
        // then matches only Agua, so matching ignores case here.
        searchView.setQuery("a", false);
        assertEquals(2, resultados.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.lyt_not_found).getVisibility());
        searchView.setQuery("agu", false);
        assertEquals(1, resultados.getAdapter().getCount());
        // "zz" matches nothing and shows lyt_not_found.
        searchView.setQuery("zz", false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_not_found).getVisibility());

        // After the swap the Popti side is searched, so "te" finds Te'.
        main.findViewById(R.id.imgchange).performClick();
        assertEquals("Popti", texto(R.id.txtnombre_idioma_origen));
        searchView.setQuery("te", false);
        assertEquals(1, resultados.getAdapter().getCount());

        // The query is typed before switching pair; the count after choosing pair 2 shows the
        // current query is run again on the new pair.
        searchView.setQuery("a", false);
        main.findViewById(R.id.cambiar_idioma).performClick();
        elegirPar(1);
        assertEquals("Poqomchi", texto(R.id.txtnombre_idioma_destino));
        assertEquals(1, resultados.getAdapter().getCount());

        // Position 0 is word 3, the only pair-2 match.
        resultados.performItemClick(null, 0, 0);
        Intent detalle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Detalle.class.getName(), detalle.getComponent().getClassName());
        assertEquals("3", detalle.getStringExtra("id_palabra"));
        assertEquals("Ha' poq", detalle.getStringExtra("texto_destino"));
        // cambios is "0" although the swap was pressed earlier, so picking a pair resets the
        // direction.
        assertEquals("0", detalle.getStringExtra("cambios"));
        assertEquals("def Ha' poq", detalle.getStringExtra("definicion_origen"));
    }
}
