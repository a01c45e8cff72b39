package core.adapter.recycler.common.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one list row; views are looked up by id once and then kept.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A found view is kept. An id the row lacks is stored as null and looked up again on every
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked. Asking for the wrong view type fails with a ClassCastException where the
        // result is used.
        return (V) view;
    }

    public void setText(int viewId, String text) {
        // An id that is not in the row gives a NullPointerException here.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    /**
     * Hidden views are GONE, so they take no space in the row.
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
