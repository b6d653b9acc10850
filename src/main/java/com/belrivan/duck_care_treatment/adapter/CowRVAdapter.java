/*
 * Shows Duck records in a RecyclerView, one row per record with its name, and lets the list be
 * narrowed by a name search. The constructor points both the full list and the displayed list at
 * the caller's list. getFilter builds a matching subset, and publishResults swaps it in as the
 * list that getItemCount and onBindViewHolder read. Tapping a row opens FoodDetailsActivity with
 * the tapped Duck attached under the "getCartItem" extra key.
 */
package com.belrivan.duck_care_treatment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivan.duck_care_treatment.R;
import com.belrivan.duck_care_treatment.activities.FoodDetailsActivity;
import com.belrivan.duck_care_treatment.models.Duck;

import java.util.ArrayList;

public class CowRVAdapter extends RecyclerView.Adapter<CowRVAdapter.MyFoodVH> implements Filterable {
    /**
     * Every filter pass searches this list. Only itemListFiltered decides what is shown.
     */
    public ArrayList<Duck> items;
    /**
     * This is the only list that getItem and getItemCount read, so rows and count always describe
     * the last published result.
     */
    private ArrayList<Duck> itemListFiltered;
    private Context context;

    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString();
                ArrayList<Duck> filtered;
                if (query.isEmpty()) {
                    // An empty query shares the full list itself rather than a copy, so both
                    // fields point at the same list once it is published.
                    filtered = items;
                } else {
                    ArrayList<Duck> matches = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        Duck duck = items.get(i);
                        // Both sides are lowercased, so the match ignores case. For example, the
                        // query "MAL" becomes "mal", which is found inside "mallard" from the name
                        // "Mallard".
                        if (duck.getName().toLowerCase().contains(query.toLowerCase())) {
                            matches.add(duck);
                        }
                    }
                    filtered = matches;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Replaces the list on the UI thread only; filtering, which may run on a worker
                // thread, leaves the field alone.
                itemListFiltered = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Until a filter result is published, every item in the given list is displayed.
     */
    public CowRVAdapter(Context context, ArrayList<Duck> items) {
        this.items = items;
        this.itemListFiltered = items;
        this.context = context;
    }

    public MyFoodVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyFoodVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_home_row, parent, false));
    }

    public void onBindViewHolder(MyFoodVH holder, int position) {
        // Reads the holder's adapter position instead of position. If the two differ, the item
        // shown is the one at the holder's position.
        holder.bind(getItem(holder.getAdapterPosition()));
    }

    private Duck getItem(int position) {
        return this.itemListFiltered.get(position);
    }

    /**
     * This count drops to zero when a query matches nothing.
     */
    public int getItemCount() {
        return this.itemListFiltered.size();
    }

    class MyFoodVH extends RecyclerView.ViewHolder {
        TextView tvTitle;


        MyFoodVH(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.tvTitle);

        }

        private void bind(final Duck duck) {
            this.tvTitle.setText(duck.getName());
            // A new listener replaces the old one on each bind, so a recycled row always opens the
            // Duck it currently shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(context, FoodDetailsActivity.class);
                    // putExtra accepts the Duck here because Duck is Serializable or Parcelable.
                    intent.putExtra("getCartItem", duck);
                    context.startActivity(intent);
                }
            });
        }
    }
}
