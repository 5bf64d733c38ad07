/*
 * Lists downloaded language pairs as Idiomas objects and hands the tapped pair to the
 * FragmentNewTranslate shown in frame_content. A tap first cancels that fragment's alert_opciones
 * dialog and sets its cambios counter to 0. It then calls initAction with the source name, the
 * target name and id_idioma_disponible, in that order.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ben.roberto.rbs.traductordeidiomasguatemala.ActivityMain;
import ben.roberto.rbs.traductordeidiomasguatemala.R;
import ben.roberto.rbs.traductordeidiomasguatemala.fragment.FragmentNewTranslate;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Idiomas;

import java.util.ArrayList;

public class AdapterIdiomasDescargados extends BaseAdapter {

    Context ctx;
    LayoutInflater inflater;
    ArrayList<Idiomas> data;
    TextView nombre_idioma_destino,nombre_idioma_origen;
    Idiomas resultp = new Idiomas();
    ActivityMain obj_main;


    public AdapterIdiomasDescargados(Context context, ArrayList<Idiomas> arraylist){

        this.ctx = context;
        this.data = arraylist;


    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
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

        // Inflates a new row on every call, as AdapterIdiomas does, and does not reuse the
        // recycled view.
        view = inflater.inflate(R.layout.item_idiomasdescargados, parent, false);

        resultp = data.get(position);
        nombre_idioma_destino = view.findViewById(R.id.nombre_idioma_destino);
        nombre_idioma_origen = view.findViewById(R.id.nombre_idioma_origen);

        // Capture position and set results to the TextViews
        nombre_idioma_origen.setText(resultp.nombre_idioma_origen);
        nombre_idioma_destino.setText(resultp.nombre_idioma_destino);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Looked up again by the captured position, because resultp is shared and each
                // getView call overwrites it.
                resultp = data.get(position);
                obj_main = ((ActivityMain)ctx);

                // The context must be an ActivityMain and the fragment in frame_content a
                // FragmentNewTranslate, or these casts throw.
                FragmentNewTranslate fragment = ((FragmentNewTranslate)obj_main.getSupportFragmentManager().findFragmentById(R.id.frame_content));
                // alert_opciones must already exist on the fragment, or this call throws before
                // cambios is reset and initAction runs.
                fragment.alert_opciones.cancel();

                fragment.cambios = 0;

                fragment.initAction(resultp.nombre_idioma_origen,resultp.nombre_idioma_destino,resultp.id_idioma_disponible);


            }
        });

        return view;
    }
}
