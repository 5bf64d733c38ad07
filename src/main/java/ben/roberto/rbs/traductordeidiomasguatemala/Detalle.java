/*
 * Shows one word from the Intent extras, keeps its favourite flag in the local database through
 * Querys, and plays either side's audio through one MediaPlayer at a time. onCreate then calls
 * Api's two image downloads. load_imagenes and load_imagenes2 take lists of Imagenes and hand the
 * first of each to cargar_imagen, which fetches it on OkHttp's thread and shows it from the UI
 * thread. The favourite icon is always redrawn from the stored value, never from its own state.
 */
package ben.roberto.rbs.traductordeidiomasguatemala;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ben.roberto.rbs.traductordeidiomasguatemala.api.Api;
import ben.roberto.rbs.traductordeidiomasguatemala.data.Querys;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Imagenes;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Detail of one word: both texts with their titles, the definition, a favourite toggle, the audio
 * of each side and the server's banner and interstitial images.
 */
public class Detalle extends AppCompatActivity {

    String id_palabra, audio_origen, audio_destino;
    ImageView favorito, banner;
    Querys que;
    /**
     * Kept so the next play can release it; tests read it directly to check the data source.
     */
    MediaPlayer mediaPlayer;
    /**
     * A field because the close listener cancels it after load_imagenes2 has returned.
     */
    AlertDialog alert_imagen;
    OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle);

        Bundle extras = getIntent().getExtras();
        id_palabra = extras.getString("id_palabra");
        // Only the texts are swapped by buscar_palabras; with cambios "1" the titles and audios
        // are paired with them here.
        boolean cambio = "1".equals(extras.getString("cambios"));
        // Example: with cambios "1", audio_origen takes the audio_destino extra, so play_origen
        // plays the audio of the language whose text and title now sit on the origin side.
        audio_origen = extras.getString(cambio ? "audio_destino" : "audio_origen");
        audio_destino = extras.getString(cambio ? "audio_origen" : "audio_destino");

        ((TextView) findViewById(R.id.titulo_origen)).setText(extras.getString(cambio ? "titulo_destino" : "titulo_origen"));
        ((TextView) findViewById(R.id.titulo_destino)).setText(extras.getString(cambio ? "titulo_origen" : "titulo_destino"));
        ((TextView) findViewById(R.id.texto_origen)).setText(extras.getString("texto_origen"));
        ((TextView) findViewById(R.id.texto_destino)).setText(extras.getString("texto_destino"));
        ((TextView) findViewById(R.id.definicion)).setText(extras.getString("definicion_origen"));

        favorito = findViewById(R.id.favorito);
        banner = findViewById(R.id.banner);

        que = new Querys(this);
        // Set before any tap so the icon matches the stored flag when the screen opens.
        mostrar_favorito();
        favorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored flag rather than the icon: 1 becomes 0, and any other value
                // becomes 1.
                que.update_favorito(id_palabra, que.search_favorito(id_palabra) == 1 ? 0 : 1);
                mostrar_favorito();
            }
        });

        findViewById(R.id.play_origen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reproducir(audio_origen);
            }
        });
        findViewById(R.id.play_destino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reproducir(audio_destino);
            }
        });

        Api api = new Api(this);
        // An IOException here is only logged; the texts, favourite and audio keep working and the
        // banner stays hidden.
        try {
            api.download_imagenes_banner();
            api.download_imagenes_interstial();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void mostrar_favorito() {
        favorito.setImageResource(que.search_favorito(id_palabra) == 1 ? R.drawable.ic_favorito_on : R.drawable.ic_favorito_off);
    }

    /**
     * Releasing the previous player first stops any audio still playing, so the two buttons never
     * sound together.
     */
    private void reproducir(String audio) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audio);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // An unreadable source leaves the new player unstarted; the next tap releases and
            // replaces it.
            Toast.makeText(this, "No se pudo reproducir el audio", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the first banner; tapping it opens its link.
     */
    public void load_imagenes(List<Imagenes> lista) {
        // With no images the banner keeps its layout visibility and gets no click listener.
        if (lista.isEmpty()) {
            return;
        }
        // Only the first image is used; later entries are ignored.
        final Imagenes imagen = lista.get(0);
        cargar_imagen(imagen.url_imagen, banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imagen.link)));
            }
        });
    }

    /**
     * Shows the first interstitial in a dialog closed by its "cerrar" text.
     */
    public void load_imagenes2(List<Imagenes> lista) {
        // No dialog is built for an empty list.
        if (lista.isEmpty()) {
            return;
        }
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_imagen, null);
        cargar_imagen(lista.get(0).url_imagen, viewDialog.findViewById(R.id.imagen));

        alert_imagen = new AlertDialog.Builder(this).setView(viewDialog).create();
        viewDialog.findViewById(R.id.cerrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_imagen.cancel();
            }
        });
        // Shown at once; the image appears in it when cargar_imagen's download finishes.
        alert_imagen.show();
    }

    /**
     * A failed request only cancels the call, so the view keeps its current image and visibility.
     */
    private void cargar_imagen(String url, final ImageView destino) {
        Request request = new Request.Builder().tag("get_imagen").url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's thread, so the network read stays off the UI
                // thread.
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Views may only be changed on the UI thread, so the decoded bitmap is posted
                // there before the view is made visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destino.setImageBitmap(bitmap);
                        destino.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}
