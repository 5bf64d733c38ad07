package ben.roberto.rbs.traductordeidiomasguatemala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ben.roberto.rbs.traductordeidiomasguatemala.data.Querys;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Idiomas;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Palabras;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuerysTest {

    Querys que;

    @Before
    public void setUp() {
        que = new Querys(RuntimeEnvironment.getApplication());
    }

    static Idiomas idioma(String id, String origen, String destino) {
        Idiomas idioma = new Idiomas();
        idioma.id_idioma_disponible = id;
        idioma.id_idioma_origen = "1";
        idioma.id_idioma_destino = id + "0";
        idioma.nombre_idioma_origen = origen;
        idioma.nombre_idioma_destino = destino;
        return idioma;
    }

    static Palabras palabra(String id, String idioma, String origen, String destino) {
        Palabras palabra = new Palabras();
        palabra.id_palabra = id;
        palabra.id_idioma_disponible = idioma;
        palabra.texto_origen = origen;
        palabra.texto_destino = destino;
        palabra.definicion_origen = "def " + origen;
        palabra.definicion_destino = "def " + destino;
        palabra.audio_origen = "audio_" + origen;
        palabra.audio_destino = "audio_" + destino;
        palabra.titulo_origen = "Español";
        palabra.titulo_destino = "Maya";
        return palabra;
    }

    @Test
    public void idiomaGuardadoSeLista() {
        assertNull(que.get_idiomas());
        assertTrue(que.create_idioma(idioma("1", "Español", "Popti")));

        ArrayList<Idiomas> idiomas = que.get_idiomas();
        assertEquals(1, idiomas.size());
        assertEquals("1", idiomas.get(0).id_idioma_disponible);
        assertEquals("Español", idiomas.get(0).nombre_idioma_origen);
        assertEquals("Popti", idiomas.get(0).nombre_idioma_destino);
        assertTrue(que.search_idioma("1"));
        assertFalse(que.search_idioma("2"));
    }

    @Test
    public void buscarPorDireccionEIdioma() {
        que.add_palabra(palabra("1", "1", "Agua", "Ha'"));
        que.add_palabra(palabra("2", "2", "Agua", "Ha' poq"));

        ArrayList<Palabras> origen = que.buscar_palabras("ag", false, 0, "1");
        assertEquals(1, origen.size());
        assertEquals("1", origen.get(0).id_palabra);
        assertEquals("Ha'", origen.get(0).texto_destino);
        assertEquals("audio_Agua", origen.get(0).audio_origen);

        ArrayList<Palabras> destino = que.buscar_palabras("ha", false, 1, "1");
        assertEquals(1, destino.size());
        assertEquals("Ha'", destino.get(0).texto_origen);
        assertEquals("Agua", destino.get(0).texto_destino);
        assertEquals("def Ha'", destino.get(0).definicion_origen);
        assertEquals("def Agua", destino.get(0).definicion_destino);

        assertEquals(0, que.buscar_palabras("ha", false, 0, "1").size());
    }

    @Test
    public void unaLetraLimitaA30() {
        for (int i = 0; i < 35; i++) {
            que.add_palabra(palabra("" + i, "1", "a" + i, "b" + i));
        }
        assertEquals(30, que.buscar_palabras("a", true, 0, "1").size());
        assertEquals(35, que.buscar_palabras("a", false, 0, "1").size());
    }

    @Test
    public void favoritoGuardado() {
        que.add_palabra(palabra("7", "1", "Sol", "Q'iij"));
        assertEquals(0, que.search_favorito("7"));
        assertNull(que.get_favoritos());

        assertTrue(que.update_favorito("7", 1));
        assertEquals(1, que.search_favorito("7"));
        assertEquals("Sol", que.get_favoritos().get(0).texto_origen);
    }
}
