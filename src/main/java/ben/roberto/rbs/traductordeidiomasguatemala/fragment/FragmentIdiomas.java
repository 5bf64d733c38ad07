/*
 * Fetches the language pairs from the server's get_idiomas endpoint into arraylist, the list
 * backing AdapterIdiomas. Each row is marked "ok" or "no" according to whether Querys already
 * holds that pair. metodo_get_palabras downloads one pair's words, stores each, then records the
 * pair and flips its row to "ok". Both requests share one OkHttpClient and go through
 * RespuestaJson, so parsing and every change to arraylist and the adapter happen on the UI thread.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ben.roberto.rbs.traductordeidiomasguatemala.R;
import ben.roberto.rbs.traductordeidiomasguatemala.adapter.AdapterIdiomas;
import ben.roberto.rbs.traductordeidiomasguatemala.data.Querys;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Idiomas;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Palabras;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the language pairs the server offers; the download icon of a row stores that pair and its
 * words in the local database.
 */
public class FragmentIdiomas extends Fragment {

    private View view;
    ListView list_idiomas;
    AdapterIdiomas adapter;
    /**
     * The adapter holds this same list, so rows are added and changed in place and then announced
     * with notifyDataSetChanged.
     */
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    OkHttpClient client = new OkHttpClient();
    Querys que;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_idiomas, null);
        list_idiomas = view.findViewById(R.id.list_idiomas);
        que = new Querys(getActivity());

        // The adapter casts its context to ActivityMain, so it gets the activity.
        adapter = new AdapterIdiomas(getActivity(), arraylist);
        list_idiomas.setAdapter(adapter);

        // The request is sent again each time the view is created.
        get_idiomas();
        return view;
    }

    private void get_idiomas() {
        // The endpoint name is appended straight to the url_api string, with no separator added.
        Request request = new Request.Builder().tag("get_idiomas").url(getString(R.string.url_api) + "get_idiomas").build();
        // "idiomas" names the array that RespuestaJson hands to procesar.
        client.newCall(request).enqueue(new RespuestaJson("idiomas") {
            @Override
            void procesar(JSONArray jsonArray) throws JSONException {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each item becomes a map under the JSON key names. A missing key throws
                    // JSONException, which ends the loop and skips the refresh below.
                    JSONObject item = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id_idioma_disponible", item.getString("id_idioma_disponible"));
                    map.put("id_idioma_origen", item.getString("id_idioma_origen"));
                    map.put("id_idioma_destino", item.getString("id_idioma_destino"));
                    map.put("nombre_idioma_origen", item.getString("nombre_idioma_origen"));
                    map.put("nombre_idioma_destino", item.getString("nombre_idioma_destino"));
                    // The downloaded state comes from the local database, not the server, so a
                    // pair stored earlier shows as downloaded.
                    map.put("descargado", que.search_idioma(item.getString("id_idioma_disponible")) ? "ok" : "no");
                    arraylist.add(map);
                }
                // One refresh after all rows are in.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The five values are final so the callback can build the Idiomas row from them after the
     * words are saved.
     */
    public void metodo_get_palabras(final String id_idioma_disponible, final String id_idioma_origen, final String id_idioma_destino,
                                    final String nombre_idioma_origen, final String nombre_idioma_destino) throws IOException {
        // addQueryParameter encodes the id, so whatever characters it holds reach the server as
        // one query value.
        HttpUrl url = HttpUrl.parse(getString(R.string.url_api) + "get_palabras").newBuilder()
                .addQueryParameter("id_idioma_disponible", id_idioma_disponible).build();
        Request request = new Request.Builder().tag("get_palabras").url(url).build();
        client.newCall(request).enqueue(new RespuestaJson("palabras") {
            @Override
            void procesar(JSONArray jsonArray) throws JSONException {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    Palabras palabra = new Palabras();
                    palabra.id_palabra = item.getString("id_palabra");
                    palabra.id_idioma_disponible = item.getString("id_idioma_disponible");
                    palabra.texto_origen = item.getString("texto_origen");
                    palabra.texto_destino = item.getString("texto_destino");
                    palabra.definicion_origen = item.getString("definicion_origen");
                    palabra.definicion_destino = item.getString("definicion_destino");
                    palabra.audio_origen = item.getString("audio_origen");
                    palabra.audio_destino = item.getString("audio_destino");
                    palabra.titulo_origen = item.getString("titulo_origen");
                    palabra.titulo_destino = item.getString("titulo_destino");
                    // Each word is saved as soon as it is parsed.
                    que.add_palabra(palabra);
                }

                // The pair is recorded only after every word of the response is saved. A parse
                // error earlier leaves the saved words but no pair, so search_idioma still reports
                // it as not downloaded.
                Idiomas idioma = new Idiomas();
                idioma.id_idioma_disponible = id_idioma_disponible;
                idioma.id_idioma_origen = id_idioma_origen;
                idioma.id_idioma_destino = id_idioma_destino;
                idioma.nombre_idioma_origen = nombre_idioma_origen;
                idioma.nombre_idioma_destino = nombre_idioma_destino;
                que.create_idioma(idioma);

                // Every row with this id is flipped, not only the first.
                for (HashMap<String, String> map : arraylist) {
                    if (id_idioma_disponible.equals(map.get("id_idioma_disponible"))) {
                        map.put("descargado", "ok");
                    }
                }
                adapter.notifyDataSetChanged();
                // Shown directly, since procesar already runs on the UI thread.
                Toast.makeText(getActivity(), "Idioma " + nombre_idioma_origen + " - " + nombre_idioma_destino + " descargado", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads a {"response":"true", "<lista>":[...]} answer and hands the array to procesar on the UI
     * thread; a failed request tells the user.
     */
    abstract class RespuestaJson implements Callback {
        /**
         * Key of the array to pass on, "idiomas" or "palabras".
         */
        final String lista;

        RespuestaJson(String lista) {
            this.lista = lista;
        }

        /**
         * Runs on the UI thread; a JSONException it throws is caught and logged by onResponse's
         * runnable.
         */
        abstract void procesar(JSONArray jsonArray) throws JSONException;

        @Override
        public void onFailure(Call call, IOException e) {
            // Network failures end here: the user sees a toast and nothing is stored.
            call.cancel();
            sin_conexion();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Read on OkHttp's thread before posting, because string() does network I/O.
            final String myResponse = response.body().string();
            // A detached fragment has no activity, so the answer is dropped with no message.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonobject = new JSONObject(myResponse);
                            // Any other value of "response" is ignored silently; a missing field
                            // throws and is only logged.
                            if (jsonobject.getString("response").equals("true")) {
                                procesar(jsonobject.getJSONArray(lista));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void sin_conexion() {
        // Checked for the same reason as in onResponse: the failure can arrive after the fragment
        // is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "No se pudo conectar con el servidor", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
