/*
 * Feeds a list of strings to a spinner and shows each one in the item_spinner layout. The
 * superclass gets a dropdown layout but no items, so getCount and getItem answer from the local
 * list instead.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnorex.privacy.R;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter {
    public ArrayList<String> items;
    public LayoutInflater inflater;

    public SpinnerAdapter(Context context, ArrayList<String> arrayList) {
        super(context, R.layout.support_simple_spinner_dropdown_item);
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call; the recycled view passed in is not reused.
        View inflate = this.inflater.inflate(R.layout.item_spinner, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.spinner_item)).setText((CharSequence) this.items.get(i));
        return inflate;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return (long) i;
    }
}
