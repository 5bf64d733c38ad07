/*
 * Lets the user pick a downloaded language pair, search words in it and open a tapped result in
 * the Detalle activity. The pair's names and the language id are kept in the "DICCIONARIO"
 * SharedPreferences, which the swap button, initAction and fillList read and write. At startup, if
 * Querys returns a language list, a dialog of downloaded languages opens; otherwise a toast is
 * shown. initAction stores the chosen pair and attaches the row-click handler. From then on, each
 * change in the search field goes through fillList, which queries Querys and refreshes the list
 * and the empty-state layout.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ben.roberto.rbs.traductordeidiomasguatemala.Detalle;
import ben.roberto.rbs.traductordeidiomasguatemala.R;
import ben.roberto.rbs.traductordeidiomasguatemala.adapter.AdapterIdiomasDescargados;
import ben.roberto.rbs.traductordeidiomasguatemala.adapter.ItemListBaseAdapter;
import ben.roberto.rbs.traductordeidiomasguatemala.data.Querys;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Idiomas;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Palabras;

import java.util.ArrayList;

public class FragmentNewTranslate extends Fragment {

    private View view;
    private SearchView searchView = null;
    private ListView listview;
    private LinearLayout lyt_not_found;
    /**
     * Current search results; fillList replaces it and builds the list adapter from the same list,
     * so a row position indexes straight into it.
     */
    private ArrayList<Palabras> item_data = new ArrayList<Palabras>();
    TextView txtnombre_idioma_destino,txtnombre_idioma_origen;
    ImageView cambiar_idioma,imgchange;
    /**
     * Holds the most recently built language dialog, so each close button can cancel the dialog it
     * belongs to.
     */
    public AlertDialog alert_opciones;
    AdapterIdiomasDescargados adapter;
    Querys que;
    ArrayList<Idiomas> arrayidiomas;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file that holds nombre_idioma_origen, nombre_idioma_destino and
     * id_idioma_disponible.
     */
    String MyPREFERENCES = "DICCIONARIO";

    /**
     * Toggles between 0 and 1 on each tap of the swap button. It is passed to buscar_palabras and
     * sent to Detalle as a string.
     */
    public int cambios=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_palabras, null);
        setHasOptionsMenu(true);

        // initComponent reads these preferences, so they must be loaded before it runs.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        initComponent();

        return view;
    }

    private void initComponent(){
        listview = view.findViewById(R.id.listView1);
        txtnombre_idioma_destino=view.findViewById(R.id.txtnombre_idioma_destino);
        txtnombre_idioma_origen=view.findViewById(R.id.txtnombre_idioma_origen);
        cambiar_idioma=view.findViewById(R.id.cambiar_idioma);
        imgchange=view.findViewById(R.id.imgchange);
        lyt_not_found=view.findViewById(R.id.lyt_not_found);

        // An empty string is shown when no pair has been stored yet.
        txtnombre_idioma_destino.setText(sharedpreferences.getString("nombre_idioma_destino", ""));
        txtnombre_idioma_origen.setText(sharedpreferences.getString("nombre_idioma_origen", ""));


        imgchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("valor de cambios "+cambios);
                // Both branches swap the stored names; the branch decides only whether cambios
                // becomes 1 or returns to 0.
                if(cambios==0){
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // The editor's puts are not visible until commit, so the read on the next line
                    // still gets the old origin, and the two values are exchanged correctly.
                    editor.putString("nombre_idioma_origen", sharedpreferences.getString("nombre_idioma_destino", ""));
                    editor.putString("nombre_idioma_destino", sharedpreferences.getString("nombre_idioma_origen", ""));
                    editor.commit();

                    // The labels are read back from preferences after commit, so they show the
                    // swapped values.
                    txtnombre_idioma_destino.setText(sharedpreferences.getString("nombre_idioma_destino", ""));
                    txtnombre_idioma_origen.setText(sharedpreferences.getString("nombre_idioma_origen", ""));
                    cambios++;
                }else{
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("nombre_idioma_origen", sharedpreferences.getString("nombre_idioma_destino", ""));
                    editor.putString("nombre_idioma_destino", sharedpreferences.getString("nombre_idioma_origen", ""));
                    editor.commit();

                    txtnombre_idioma_destino.setText(sharedpreferences.getString("nombre_idioma_destino", ""));
                    txtnombre_idioma_origen.setText(sharedpreferences.getString("nombre_idioma_origen", ""));
                    cambios=0;
                }
            }
        });

        // Reopens the language-selection dialog on demand. Querys is queried again each time, so
        // newly downloaded languages appear.
        cambiar_idioma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater dialogLyt = LayoutInflater.from(getActivity());
                View viewDialog = dialogLyt.inflate(R.layout.layout_idiomasdescargados, null);

                TextView cerrar = viewDialog.findViewById(R.id.cerrar);
                ListView lista=viewDialog.findViewById(R.id.list_idiomas_descargados);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setView(viewDialog);

                alert_opciones = dialogBuilder.create();
                alert_opciones.show();
                // The dialog can be left only by the close label or by the back key.
                alert_opciones .setCanceledOnTouchOutside(false);

                que= new Querys(getActivity());
                arrayidiomas= que.get_idiomas();
                // A null result means no languages are available, so the list is left without an
                // adapter.
                if(arrayidiomas!=null){
                    adapter = new AdapterIdiomasDescargados(getActivity(), arrayidiomas);
                    lista.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }else {
                    lista.setAdapter(null);
                }

                cerrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert_opciones.cancel();
                    }
                });

            }
        });


        // item_data is still empty here, so the not-found layout starts out visible.
        validateItemCount();
        // The Querys instance assigned here is the one fillList later uses for searches.
        que= new Querys(getActivity());
        arrayidiomas= que.get_idiomas();
        if(arrayidiomas!=null){
            selecciona_idioma();
        }else {
            // With no languages, no dialog opens and initAction is not reached from this fragment,
            // so rows have no click handler yet.
            Toast.makeText(getActivity(),"Por favor ve al MENU - DESCARGAR para descargar los idiomas mayas",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds and shows the same dialog as the cambiar_idioma listener. It is called at startup
     * only when languages exist.
     */
    public void selecciona_idioma(){
        LayoutInflater dialogLyt = LayoutInflater.from(getActivity());
        View viewDialog = dialogLyt.inflate(R.layout.layout_idiomasdescargados, null);

        TextView cerrar = viewDialog.findViewById(R.id.cerrar);
        ListView lista=viewDialog.findViewById(R.id.list_idiomas_descargados);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(viewDialog);

        alert_opciones = dialogBuilder.create();
        alert_opciones.show();
        alert_opciones .setCanceledOnTouchOutside(false);

        que= new Querys(getActivity());
        arrayidiomas= que.get_idiomas();
        if(arrayidiomas!=null){
            adapter = new AdapterIdiomasDescargados(getActivity(), arrayidiomas);
            lista.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }else {
            lista.setAdapter(null);
        }

        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_opciones.cancel();
            }
        });
    }

    /**
     * Public entry point for applying a chosen pair and language id. It stores them, reruns the
     * current query against the new language and wires row taps to Detalle.
     */
    public void initAction(final String orig,final String dest, final String idioma){

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("nombre_idioma_origen", orig);
        editor.putString("nombre_idioma_destino", dest);
        editor.putString("id_idioma_disponible", idioma);

        // commit writes synchronously, so fillList below already reads the new
        // id_idioma_disponible.
        editor.commit();

        // searchView is null until the options menu has been created, so the rerun is skipped
        // before that.
        if(searchView!=null){
            fillList(searchView.getQuery().toString());
        }

        txtnombre_idioma_destino.setText(sharedpreferences.getString("nombre_idioma_destino", ""));
        txtnombre_idioma_origen.setText(sharedpreferences.getString("nombre_idioma_origen", ""));

        // Registered only here, so rows do nothing until a language has been applied.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent i = new Intent(getActivity().getApplicationContext(), Detalle.class);
                // Each extra is taken from item_data at the tapped position, which matches the row
                // shown because the adapter was built from that list.
                i.putExtra("id_palabra", item_data.get(position).id_palabra);
                i.putExtra("texto_origen", item_data.get(position).texto_origen);
                i.putExtra("texto_destino", item_data.get(position).texto_destino);
                i.putExtra("audio_origen", item_data.get(position).audio_origen);
                i.putExtra("audio_destino", item_data.get(position).audio_destino);

                i.putExtra("titulo_origen", item_data.get(position).titulo_origen);
                i.putExtra("titulo_destino", item_data.get(position).titulo_destino);
                // Passes the current direction flag as text, for example "0" or "1".
                i.putExtra("cambios", ""+cambios);

                if(cambios==0){
                    System.out.println("VALOR DE definicion origen cambio 0 "+item_data.get(position).definicion_destino);
                    // The definicion_origen extra is filled from the item's definicion_destino.
                    i.putExtra("definicion_origen", item_data.get(position).definicion_destino);
                }else{
                    System.out.println("VALOR DE definicion origen cambio 1 "+item_data.get(position).definicion_destino);
                    i.putExtra("definicion_origen", item_data.get(position).definicion_destino);
                }


                startActivity(i);
            }
        });

    }

    /**
     * Chooses the search mode by keyword length. For example, "" gives an empty list without a
     * query, "a" calls buscar_palabras with true, and "ab" or anything longer calls it with false.
     * In every case the list is rebuilt and the empty-state layout updated.
     */
    private void fillList(String keyword) {
        if (keyword.equals("")) {
            item_data = new ArrayList<>();
        } else if (keyword.toCharArray().length < 2) {
            System.out.println("valor de id_idioma_disponible "+sharedpreferences.getString("id_idioma_disponible", ""));
            System.out.println("valor de keyword "+keyword);
            // The stored language id and cambios are sent with every query; an empty id is sent
            // when none has been stored.
            item_data =  que.buscar_palabras(keyword,true,cambios,sharedpreferences.getString("id_idioma_disponible", ""));
        } else {
            item_data = que.buscar_palabras(keyword,false,cambios,sharedpreferences.getString("id_idioma_disponible", ""));
        }

        // A new adapter is built on each call, so the rows always reflect the list just assigned.
        listview.setAdapter(new ItemListBaseAdapter(getActivity().getApplicationContext(), item_data));
        validateItemCount();
    }

    /**
     * Shows lyt_not_found when item_data has no entries and hides it otherwise.
     */
    private void validateItemCount() {
        if (item_data.size() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_translate, menu);

        final MenuItem search_menu = menu.findItem(R.id.action_search);
        // Assigning the field here makes the search view available to initAction for reruns.
        searchView = (SearchView) search_menu.getActionView();

        searchView.setIconified(true);
        searchView.setQueryHint("Ingresar palabra...");
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself; results already
                // update as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Any exception from fillList is caught and discarded; true marks the text change
                // as handled.
                try {
                    fillList(query);
                } catch (Exception e) {
                }
                return true;

            }
        });

        // Expands the search field as soon as the menu is created, so the user can type straight
        // away.
        searchView.onActionViewExpanded();

        super.onCreateOptionsMenu(menu, inflater);

    }
}
