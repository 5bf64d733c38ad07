/*
 * Lists language pairs, one row per map in data, each map keyed by names such as
 * nombre_idioma_origen, nombre_idioma_destino and descargado. getView builds each row from its map
 * and shows the download icon only when descargado is not "ok". Tapping the icon calls
 * metodo_get_palabras on the FragmentIdiomas shown in frame_content, passing the pair's three ids
 * and two names. The context must be an ActivityMain for that tap to work.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ben.roberto.rbs.traductordeidiomasguatemala.ActivityMain;
import ben.roberto.rbs.traductordeidiomasguatemala.R;
import ben.roberto.rbs.traductordeidiomasguatemala.fragment.FragmentIdiomas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class AdapterIdiomas extends BaseAdapter {

    Context ctx;
    LayoutInflater inflater;
    /**
     * Owned by the caller and read by position; its size is the row count.
     */
    ArrayList<HashMap<String, String>> data;
    TextView nombre_idioma_destino,nombre_idioma_origen;
    /**
     * Holds the map of the row being bound; each getView call and each icon tap overwrites it.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    ImageView ic_download;
    ActivityMain obj_main;


    public AdapterIdiomas(Context context, ArrayList<HashMap<String, String>> arraylist){

        this.ctx = context;
        this.data = arraylist;


    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads rows from data directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and the recycled view is not reused, so no state
        // carries over from a previous row.
        view = inflater.inflate(R.layout.item_idiomas, parent, false);

        resultp = data.get(position);
        nombre_idioma_destino = view.findViewById(R.id.nombre_idioma_destino);
        nombre_idioma_origen = view.findViewById(R.id.nombre_idioma_origen);
        ic_download = view.findViewById(R.id.ic_download);

        // Capture position and set results to the TextViews
        nombre_idioma_origen.setText(resultp.get("nombre_idioma_origen"));
        nombre_idioma_destino.setText(resultp.get("nombre_idioma_destino"));

        // Hide the download icon for languages already downloaded
        if(resultp.get("descargado").equals("ok")){
            ic_download.setVisibility(View.GONE);
        }else {
            ic_download.setVisibility(View.VISIBLE);
        }



        ic_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reads the map again by the captured position, because resultp may by now hold
                // whichever row was bound last.
                resultp = data.get(position);
                obj_main = ((ActivityMain)ctx);

                // The cast assumes the fragment in frame_content is a FragmentIdiomas; any other
                // fragment makes it throw ClassCastException.
                FragmentIdiomas fragment = ((FragmentIdiomas)obj_main.getSupportFragmentManager().findFragmentById(R.id.frame_content));

                try {
                    fragment.metodo_get_palabras(resultp.get("id_idioma_disponible"),resultp.get("id_idioma_origen"),resultp.get("id_idioma_destino"),resultp.get("nombre_idioma_origen"),resultp.get("nombre_idioma_destino"));
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                resultp = data.get(position);




            }
        });

        return view;
    }
}
