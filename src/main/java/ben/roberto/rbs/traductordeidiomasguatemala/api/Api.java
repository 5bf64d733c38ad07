/*
 * Fetches advertising images from the server for a Detalle screen. Each download method builds a
 * GET URL from the url_api string resource, an endpoint name and the device_id stored in the "ADS"
 * shared preferences. It sends the request asynchronously with OkHttp and, on the UI thread,
 * parses the JSON reply into Imagenes objects. The banner path fills list_imagenes and calls
 * load_imagenes; the interstitial path fills list_imagenes2 and calls load_imagenes2. The context
 * must be a Detalle, because both callbacks cast it to one.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.api;

import android.content.Context;
import android.content.SharedPreferences;

import ben.roberto.rbs.traductordeidiomasguatemala.Detalle;
import ben.roberto.rbs.traductordeidiomasguatemala.R;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Imagenes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api {

    Context ctx;
    /**
     * One client serves both downloads.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Reused as a cursor: it first holds the whole reply, then each array element in turn.
     */
    JSONObject jsonobject;
    public static final String MyPREFERENCES = "ADS" ;
    SharedPreferences sharedpreferences;
    /**
     * Created once per Api and never cleared, so each successful download adds to what earlier
     * downloads put in the list.
     */
    List<Imagenes> list_imagenes = new ArrayList<Imagenes>();
    List<Imagenes> list_imagenes2 = new ArrayList<Imagenes>();

    public Api(Context context){
        this.ctx = context;
        sharedpreferences = ctx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    public void download_imagenes_banner() throws IOException {
        System.out.println("device "+ sharedpreferences.getString("device_id",""));

        // device_id falls back to an empty value when none is stored. It is added as
        // already-encoded text, so it is not percent-escaped again.
        HttpUrl url = HttpUrl.parse(ctx.getResources().getString(R.string.url_api) + "get_banners").newBuilder()
                .addEncodedQueryParameter("device_id",sharedpreferences.getString("device_id","")).build();

        Request request = new Request.Builder().tag("get_imagenes").url(url).build();

        // enqueue returns at once. The callbacks run on an OkHttp worker thread, which is why all
        // UI work is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();

                if(ctx != null) {

                    ((Detalle) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread, and only the resulting string is
                // passed to the UI thread.
                final String myResponse = response.body().string();

                if(ctx != null) {


                    ((Detalle) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("valor de response "+myResponse);
                            try {
                                jsonobject = new JSONObject(myResponse);


                                // Only a reply whose response field is the string "true" is used;
                                // any other value loads nothing. A malformed reply or a missing
                                // field raises JSONException, which is printed and skipped.
                                if (jsonobject.getString("response").equals("true")) {
                                    JSONArray jsonArray = jsonobject.getJSONArray("imagenes");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jsonobject = jsonArray.getJSONObject(i);



                                        // Every element must carry id_imagen, id_tipo_banner,
                                        // url_imagen and link, which are passed to the constructor
                                        // in that order.
                                        Imagenes imagenes = new Imagenes(jsonobject.getString("id_imagen"),
                                                jsonobject.getString("id_tipo_banner"),
                                                jsonobject.getString("url_imagen"),
                                                jsonobject.getString("link")
                                        );

                                        list_imagenes.add(imagenes);
                                    }

                                    ((Detalle) ctx).load_imagenes(list_imagenes);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

            }
        });
    }


    public void download_imagenes_interstial() throws IOException {
        System.out.println("device "+ sharedpreferences.getString("device_id",""));

        // Follows the same flow as the banner download, but against the get_interstitials
        // endpoint.
        HttpUrl url = HttpUrl.parse(ctx.getResources().getString(R.string.url_api) + "get_interstitials").newBuilder()
                .addEncodedQueryParameter("device_id",sharedpreferences.getString("device_id","")).build();

        Request request = new Request.Builder().tag("get_imagenes").url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();

                if(ctx != null) {

                    ((Detalle) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();

                if(ctx != null) {


                    ((Detalle) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("valor de response "+myResponse);
                            try {
                                jsonobject = new JSONObject(myResponse);


                                if (jsonobject.getString("response").equals("true")) {
                                    JSONArray jsonArray = jsonobject.getJSONArray("imagenes");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jsonobject = jsonArray.getJSONObject(i);



                                        // Interstitial elements are read with the same keys as
                                        // banners, including id_tipo_banner.
                                        Imagenes imagenes = new Imagenes(jsonobject.getString("id_imagen"),
                                                jsonobject.getString("id_tipo_banner"),
                                                jsonobject.getString("url_imagen"),
                                                jsonobject.getString("link")
                                        );

                                        // Fills the second list, so banner and interstitial
                                        // results stay separate.
                                        list_imagenes2.add(imagenes);
                                    }

                                    ((Detalle) ctx).load_imagenes2(list_imagenes2);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

            }
        });
    }

}
