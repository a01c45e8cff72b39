package core.refresh.layout.list.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.BaseListBean;

import core.adapter.recycler.common.RecordListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list behind a SmartRefreshLayout: pull to refresh asks for the first page, load more for
 * the next one; loadPage does the asking and the caller hands each page to handleResult. The
 * first page is asked for when the list is shown.
 */
public abstract class RefreshHelper<T> {
    /**
     * Pages count from 1, and every refresh asks for page 1.
     */
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_ROWS = 10;

    public SmartRefreshLayout refreshLayout;
    public RecordListAdapter<T> adapter;
    /**
     * Page size sent with each request. It is 10 unless changed before a load.
     */
    public int rows = PAGE_ROWS;
    /**
     * Last page put into the list; 0 before the first one.
     */
    public int page = 0;
    /**
     * Page of the request running now, and whether it replaces the list.
     */
    public int loadingPage = FIRST_PAGE;
    public boolean isRefresh = true;

    public RefreshHelper(RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RecordListAdapter<T> adapter) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                requestPage(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                requestPage(false);
            }
        });
        // Nothing else asks for the first page. Posted, so the caller has stored this helper
        // before the first result can come back.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                requestPage(true);
            }
        });
    }

    public abstract void loadPage(int page, int rows, boolean isRefresh);

    public void onLoadStarted() {
    }

    public void onLoadFinished() {
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Asks for the first page when refreshing, else for the page after the last one shown.
     */
    public void requestPage(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Example: after pages 1 and 2 are shown, page is 2, so load more asks for 3. A refresh
        // asks for 1 again.
        loadingPage = isRefresh ? FIRST_PAGE : page + 1;
        load(true);
        // load(true) runs before the request, so onLoadStarted always comes before the answer.
        loadPage(loadingPage, rows, isRefresh);
    }

    /**
     * true when a request starts; false when it has ended, success or not, which also ends the
     * running refresh or load-more.
     */
    public void load(boolean loading) {
        if (loading) {
            onLoadStarted();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            onLoadFinished();
        }
    }

    /**
     * A refresh replaces the list with the page, a load-more appends it. After the last page,
     * load more stops offering itself until the next refresh.
     */
    public void handleResult(BaseListBean<T> result) {
        List<T> pageRows = result.getList() == null ? new ArrayList<T>() : result.getList();
        // A load-more that finishes before any list exists also starts a new list.
        if (isRefresh || adapter.datas == null) {
            // Copied, so later appends do not change the result's own list.
            adapter.datas = new ArrayList<>(pageRows);
        } else {
            adapter.datas.addAll(pageRows);
        }
        // Moves only when a page arrives. After a failed load-more page is unchanged, so the next
        // load-more asks for the same page again.
        page = loadingPage;
        adapter.notifyDataSetChanged();
        // Example: with pages 3, load more turns off once page 3 is shown. A result with pages 0
        // counts its first page as the last.
        refreshLayout.setNoMoreData(page >= result.getPages());
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
