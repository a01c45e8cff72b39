/*
 * Base for one-layout row adapters; a subclass only writes convert. onCreateViewHolder inflates
 * layoutId and sends both click and long click on the whole row to the single OnItemClickListener.
 * onBindViewHolder passes the row's item from datas to convert. The row count follows datas, which
 * callers such as RefreshHelper replace or grow and then notify.
 */
package core.adapter.recycler.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import core.adapter.recycler.common.holder.ItemViewHolder;

import java.util.List;

/**
 * List adapter with one row layout: every row is inflated from layoutId and filled in by convert.
 * A null list shows no rows.
 */
public abstract class RecordListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public Context context;
    public int layoutId;
    /**
     * May be null, which shows no rows; getItem and onBindViewHolder read it directly, so they
     * need it set and a position below its size.
     */
    public List<T> datas;
    /**
     * Read at click time, so a listener set after rows exist still gets their clicks.
     */
    public OnItemClickListener onItemClickListener;

    public RecordListAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(ItemViewHolder holder, T item, int position);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // final so the row's listeners can ask this holder for its position when clicked, not when
        // created.
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is taken at click time, so a row that has moved since binding
                    // reports where it is now; RecyclerView gives NO_POSITION (-1) while it cannot
                    // tell.
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click returns false and is left for other handlers.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Click and long click on a whole row; a long click is consumed when it returns true.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
