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

/**
 * Lists Duck rows by name with a case-insensitive substring filter. Clicking a row opens the
 * detail screen with that Duck as an extra.
 */
public class CowRVAdapter extends RecyclerView.Adapter<CowRVAdapter.MyFoodVH> implements Filterable {
    public ArrayList<Duck> items;
    private ArrayList<Duck> itemListFiltered;
    private Context context;

    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence charSequence) {
                String str = charSequence.toString();
                ArrayList<Duck> itemListFiltered;
                if (str.isEmpty()) {
                    // An empty query shares the full list itself rather than a copy, so both
                    // fields then point at the same list.
                    itemListFiltered = CowRVAdapter.this.items;
                } else {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < CowRVAdapter.this.items.size(); i++) {
                        Duck cartItem = CowRVAdapter.this.items.get(i);
                        // Both sides are lowercased with the default locale, so "duck" matches
                        // "Wild Duck". A null name throws here.
                        if (cartItem.getName().toLowerCase().contains(str.toLowerCase())) {
                            arrayList.add(cartItem);
                        }
                    }
                    itemListFiltered = arrayList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = itemListFiltered;
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list on the UI thread only; filtering, which may run on a worker
                // thread, leaves the field alone.
                CowRVAdapter.this.itemListFiltered = (ArrayList) filterResults.values;
                CowRVAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * The adapter keeps the caller's list without copying it, so later changes to that list show
     * up in the rows.
     */
    public CowRVAdapter(Context context2, ArrayList<Duck> arrayList) {
        this.items = arrayList;
        this.itemListFiltered = arrayList;
        this.context = context2;
    }

    public MyFoodVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyFoodVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_home_row, viewGroup, false));
    }

    public void onBindViewHolder(MyFoodVH myFoodVH, int i) {
        // Reads the holder's adapter position instead of i. If the two differ, the item shown is
        // the one at the holder's position.
        myFoodVH.bind(getItem(myFoodVH.getAdapterPosition()));
    }

    private Duck getItem(int i) {
        return this.itemListFiltered.get(i);
    }

    public int getItemCount() {
        return this.itemListFiltered.size();
    }

    class MyFoodVH extends RecyclerView.ViewHolder {
        TextView tvTitle;


        MyFoodVH(View view) {
            super(view);
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        }

        private void bind(final Duck cartItem) {
            this.tvTitle.setText(cartItem.getName());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(CowRVAdapter.this.context, FoodDetailsActivity.class);
                    // Only works if Duck can go into an Intent extra. The key must match the one
                    // the detail screen reads.
                    intent.putExtra("getCartItem", cartItem);
                    CowRVAdapter.this.context.startActivity(intent);
                }
            });
        }
    }
}
