package app.adapter.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with header views before its rows and footer views after them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 100000;
    public static final int TYPE_FOOTER = 200000;

    public RecyclerView.Adapter innerAdapter;
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();

    public HeaderWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * Headers and footers get a view type of their own per index, so each keeps its view.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER + position;
        }
        int innerCount = innerAdapter.getItemCount();
        if (position >= getHeaderCount() + innerCount) {
            return TYPE_FOOTER + position - getHeaderCount() - innerCount;
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerViews.get(viewType - TYPE_FOOTER)) {};
        }
        if (viewType >= TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {};
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - getHeaderCount();
        if (innerPosition >= 0 && innerPosition < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + innerAdapter.getItemCount() + getFooterCount();
    }
}
