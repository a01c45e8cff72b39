/*
 * Sets per-item spacing for a RecyclerView list laid out in one direction. Every data item gets
 * padding on both sides of the cross axis, and padding along the scroll axis. Two flags decide
 * whether the outer edge of the first and last data item gets padding. When the adapter is a
 * HeaderWrapperAdapter, its header and footer counts are taken out of the position and the item
 * count. Views whose position falls below zero get no offsets.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.wrapper.HeaderWrapperAdapter;
import app.util.ViewUtils;

/**
 * 描述：设置RecyclerView item padding用 如果是header/footer 不计算padding
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Held in pixels after the constructor converts from dp; getItemOffsets uses these values as
     * they are.
     */
    public int verticalPadding;

    public int horizontalPadding;

    /**
     * Any value other than LinearLayoutManager.HORIZONTAL is handled as vertical.
     */
    public int orientation = LinearLayoutManager.VERTICAL;

    /**
     * In vertical mode these flags control the first item's top and the last item's bottom; in
     * horizontal mode, the first item's left and the last item's right.
     */
    public boolean includeFirstTop = true;
    public boolean includeLastBottom = true;
    /**
     * @param verticalDP   vertical padding
     * @param horizontalDP horizontal padding
     */
    public PaddingItemDecoration(int verticalDP, int horizontalDP) {
        this(verticalDP, horizontalDP, true, true, LinearLayoutManager.VERTICAL);
    }

    /**
     * @param verticalDP      vertical padding
     * @param horizontalDP    horizontal padding
     * @param containFirstTop 是否包含第一个顶部padding 上下或者左右
     * @param containEndBottom 是否包含最后一个底部padding 上下或者左右
     * @param orientation     LinearLayoutManager.VERTICAL,LinearLayoutManager.HORIZONTAL
     */
    public PaddingItemDecoration(int verticalDP, int horizontalDP, boolean containFirstTop,boolean containEndBottom, int orientation) {
        verticalPadding = ViewUtils.dpToPx(verticalDP);
        horizontalPadding = ViewUtils.dpToPx(horizontalDP);
        this.includeFirstTop = containFirstTop;
        this.includeLastBottom = containEndBottom;
        this.orientation = orientation;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();

        // The header count is subtracted from the layout position, so header views get a
        // negative position; count is the number of data items, without headers and footers.
        int headerAdapterCount = 0;
        int footerAdapterCount = 0;
        if (adapter instanceof HeaderWrapperAdapter) {
            HeaderWrapperAdapter wrapperAdapter = (HeaderWrapperAdapter) adapter;
            headerAdapterCount = wrapperAdapter.getHeaderCount();
            footerAdapterCount = wrapperAdapter.getFooterCount();
        }

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view not bound to
        // the adapter, which also becomes negative here and is skipped.
        int layoutPosition = parent.getChildAdapterPosition(view);
        int count = state.getItemCount() - headerAdapterCount - footerAdapterCount;
        int position = layoutPosition - headerAdapterCount;
        if (position < 0) return;
        // Horizontal mode mirrors the vertical rules: verticalPadding goes above and below every
        // item, and horizontalPadding goes on the right of each item but on the left only of the
        // first and last.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // With a single data item, count - 1 is also 0, so this branch wins and
            // includeLastBottom has no effect.
            if (position == 0) {
                outRect.left = includeFirstTop ? horizontalPadding : 0;
                outRect.top = outRect.bottom = verticalPadding;
                outRect.right = horizontalPadding;
            } else if (position == count - 1) {
                outRect.left = horizontalPadding;
                outRect.top = outRect.bottom = verticalPadding;
                outRect.right = includeLastBottom ? horizontalPadding : 0;
            } else {
                outRect.left = 0;
                outRect.top = outRect.bottom = verticalPadding;
                outRect.right = horizontalPadding;
            }
        } else {
            // Example with 10 px and three items: item 0 gets top 10 (0 if includeFirstTop is
            // false) and bottom 10, item 1 gets top 0 and bottom 10, and item 2 gets top 10 and
            // bottom 10 (0 if includeLastBottom is false).
            if (position == 0) {
                outRect.left = outRect.right = horizontalPadding;
                outRect.top = includeFirstTop ? verticalPadding : 0;
                outRect.bottom = verticalPadding;
            } else if (position == count - 1) {
                outRect.left = outRect.right = horizontalPadding;
                outRect.top = verticalPadding;
                outRect.bottom = includeLastBottom ? verticalPadding : 0;
            } else {
                outRect.left = outRect.right = horizontalPadding;
                outRect.top = 0;
                outRect.bottom = verticalPadding;
            }
        }
    }
}
