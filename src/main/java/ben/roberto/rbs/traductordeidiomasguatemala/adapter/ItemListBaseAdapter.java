/*
 * Shows translated entries (Palabras) in a list and narrows them by a text query through
 * Filterable. original_items holds the full set and filtered_items holds the rows shown. The
 * constructor points both at the same list. ItemFilter builds a new list of matches from
 * original_items, and publishResults swaps it in and refreshes the list. Both fields are static,
 * so every instance of the adapter reads and replaces the same pair of lists.
 */
package ben.roberto.rbs.traductordeidiomasguatemala.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import ben.roberto.rbs.traductordeidiomasguatemala.R;
import ben.roberto.rbs.traductordeidiomasguatemala.model.Palabras;

import java.util.ArrayList;

public class ItemListBaseAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater l_Inflater;
    private static ArrayList<Palabras> original_items = new ArrayList<>();
    private static ArrayList<Palabras> filtered_items = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    private Context contex;

    public ItemListBaseAdapter(Context context, ArrayList<Palabras> values) {
        this.contex = context;
        this.original_items = values;
        this.filtered_items = values;
        l_Inflater = LayoutInflater.from(contex);
    }

    @Override
    public Filter getFilter() {
        return this.mFilter;
    }

    public int getCount() {
        return filtered_items.size();
    }

    public Object getItem(int position) {
        return filtered_items.get(position);
    }

    public long getItemId(int position) {
        // The id is the row's position in filtered_items, so ids shift after each filter.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its three TextViews only when no recycled view is given; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {

            convertView = l_Inflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.txt_word = convertView.findViewById(R.id.textView1);
            holder.txt_result = convertView.findViewById(R.id.textView2);
            holder.txt_title = convertView.findViewById(R.id.textView3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // textView1 is hidden on every row, so only the target text and the source title are
        // visible.
        holder.txt_word.setVisibility(View.GONE);
        holder.txt_result.setText(filtered_items.get(position).texto_destino);
        holder.txt_title.setText(filtered_items.get(position).titulo_origen);
        return convertView;
    }

    static class ViewHolder {
        TextView txt_word,txt_result,txt_title;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching ignores case because the query and both texts are lower-cased. constraint
            // must not be null. An empty query keeps every entry, since every string contains the
            // empty string.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filtering always starts from the full list, so a shorter query after a longer one
            // widens the results again.
            final ArrayList<Palabras> list = original_items;

            int count = list.size();
            final ArrayList<Palabras> nlist = new ArrayList<Palabras>(count);

            String texto_origen,texto_destino;

            // Keep entries whose source or target text contains the query
            for (int i = 0; i < list.size(); i++) {

                texto_origen = list.get(i).texto_origen;
                texto_destino = list.get(i).texto_destino;
                // An entry is kept if either side contains the query; for example, the query "ag"
                // keeps an entry whose texto_origen is "Agua".
                if (texto_origen.toLowerCase().contains(filterString) || texto_destino.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list with the new matches; original_items is left as it was.
            filtered_items = (ArrayList<Palabras>) results.values;
            notifyDataSetChanged();
        }

    }
}
