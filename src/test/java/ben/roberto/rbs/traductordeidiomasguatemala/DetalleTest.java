/*
 * Runs Detalle under Robolectric with the word extras built by extras(), whose cambios is "0". One
 * test checks texts, favourite persistence and audio with no server listening. One checks how
 * cambios "1" pairs titles and audio with swapped texts. One serves images from stub.Server on the
 * port the audio URLs use.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ben.roberto.rbs.traductordeidiomasguatemala.data.Querys;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.Server;

@RunWith(RobolectricTestRunner.class)
public class DetalleTest {

    static Intent extras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detalle.class);
        intent.putExtra("id_palabra", "5");
        intent.putExtra("texto_origen", "Agua");
        intent.putExtra("texto_destino", "Ha'");
        intent.putExtra("audio_origen", "http://127.0.0.1:8089/audio/5_es.mp3");
        intent.putExtra("audio_destino", "http://127.0.0.1:8089/audio/5_popti.mp3");
        intent.putExtra("titulo_origen", "Español");
        intent.putExtra("titulo_destino", "Popti");
        intent.putExtra("cambios", "0");
        intent.putExtra("definicion_origen", "Ha' tx'otx'");
        return intent;
    }

    static String texto(Detalle detalle, int id) {
        return ((TextView) detalle.findViewById(id)).getText().toString();
    }

    @Test
    public void muestraFavoritoYAudioSinServidor() throws Exception {
        // Stores word 5 first so the favourite toggle has a row whose id matches the id_palabra
        // extra.
        new Querys(RuntimeEnvironment.getApplication()).add_palabra(QuerysTest.palabra("5", "1", "Agua", "Ha'"));
        Detalle detalle = Robolectric.buildActivity(Detalle.class, extras()).setup().get();
        assertEquals("Español", texto(detalle, R.id.titulo_origen));
        assertEquals("Agua", texto(detalle, R.id.texto_origen));
        assertEquals("Ha'", texto(detalle, R.id.texto_destino));
        assertEquals("Ha' tx'otx'", texto(detalle, R.id.definicion));

        detalle.findViewById(R.id.favorito).performClick();
        // A second Detalle reads the flag back from the database, proving the tap saved it rather
        // than only changing the icon.
        Detalle otra = Robolectric.buildActivity(Detalle.class, extras()).setup().get();
        ImageView favorito = otra.findViewById(R.id.favorito);
        assertEquals(R.drawable.ic_favorito_on, shadowOf(favorito.getDrawable()).getCreatedFromResId());

        DataSource audio = DataSource.toDataSource("http://127.0.0.1:8089/audio/5_popti.mp3");
        // Registers the URL with the shadow player, here as a 1000 ms clip with no preparation
        // delay, so prepare() succeeds.
        ShadowMediaPlayer.addMediaInfo(audio, new ShadowMediaPlayer.MediaInfo(1000, 0));
        otra.findViewById(R.id.play_destino).performClick();
        // The player's data source shows play_destino used the destination audio extra.
        assertEquals(audio, shadowOf(otra.mediaPlayer).getDataSource());
        assertTrue(otra.mediaPlayer.isPlaying());

        // Gives the failed image requests time to call back; the banner must stay GONE, since a
        // failure never shows it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Agua", texto(otra, R.id.texto_origen));
        assertEquals(View.GONE, otra.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void cambiosUnoEmparejaTitulosYAudios() {
        // Texts arrive already swapped; cambios "1" makes Detalle swap titles and audio to match.
        Intent intent = extras().putExtra("cambios", "1").putExtra("texto_origen", "Ha'").putExtra("texto_destino", "Agua");
        Detalle detalle = Robolectric.buildActivity(Detalle.class, intent).setup().get();
        assertEquals("Popti", texto(detalle, R.id.titulo_origen));
        assertEquals("Ha'", texto(detalle, R.id.texto_origen));

        DataSource audio = DataSource.toDataSource("http://127.0.0.1:8089/audio/5_popti.mp3");
        ShadowMediaPlayer.addMediaInfo(audio, new ShadowMediaPlayer.MediaInfo(1000, 0));
        // play_origen now plays the Popti audio that belongs with the swapped origin text.
        detalle.findViewById(R.id.play_origen).performClick();
        assertEquals(audio, shadowOf(detalle.mediaPlayer).getDataSource());
    }

    @Test
    public void muestraBannerEIntersticialDelServidor() throws Exception {
        // The stub server answers the image requests Detalle starts in onCreate.
        HttpServer server = Server.start(8089);
        try {
            Detalle detalle = Robolectric.buildActivity(Detalle.class, extras()).setup().get();
            ImageView banner = detalle.findViewById(R.id.banner);
            // Espera keeps idling the main looper until OkHttp's callback has posted the bitmap.
            Espera.hasta(() -> banner.getVisibility() == View.VISIBLE);
            // The widths, 64 for the banner and 40 for the interstitial, tell the two served
            // images apart.
            assertEquals(64, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());

            Espera.hasta(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView imagen = dialog.findViewById(R.id.imagen);
            Espera.hasta(() -> imagen.getDrawable() instanceof BitmapDrawable);
            assertEquals(40, ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
            // The close text cancels the dialog.
            dialog.findViewById(R.id.cerrar).performClick();
            assertTrue(!dialog.isShowing());

            banner.performClick();
            // The banner's click opens the link that came with its Imagenes record.
            assertEquals("https://example.org/banner", shadowOf(detalle).getNextStartedActivity().getDataString());
        } finally {
            // Stopped in finally so the port is free for the next test even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
