package app.adapter.wrapper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that puts header and footer rows around its items; PaddingItemDecoration gives
 * those rows no padding.
 */
public abstract class HeaderWrapperAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Number of header rows placed before the items; footer rows follow the items.
     */
    public abstract int getHeaderCount();

    public abstract int getFooterCount();
}
