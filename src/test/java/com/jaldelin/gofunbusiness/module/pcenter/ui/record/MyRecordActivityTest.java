/*
 * Signs in as ADMIN1 and drives the record list screen: one test taps a row for its detail, the
 * other pages with load-more and pull-to-refresh. ApiServer sorts the rows newest first and pages
 * them by the pageNum and pageSize the screen sends.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.record;

import static com.jaldelin.gofunbusiness.module.pcenter.SignedIn.settle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.pcenter.SignedIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.api.ApiServer;

/**
 * The company's records (ADMIN1's company: 12 rows with pushTag 0, two pages of 10).
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecordActivityTest {

    private MyRecordActivity screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /**
     * Sign-in comes before setup, and the final wait means each test starts with page one, ten
     * rows, on show.
     */
    @Before
    public void start() throws Exception {
        SignedIn.as(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        screen = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        list = screen.findViewById(R.id.recycle_view);
        refresh = screen.findViewById(R.id.smart_refresh);
        ApiStub.await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void firstPageThenATappedRecordsDetail() throws Exception {
        // Record 1 comes first because ApiServer dates record i at now minus i hours, so it is the
        // newest.
        TextView title = list.getChildAt(0).findViewById(R.id.record_title);
        assertEquals("车辆调度通知 1", title.getText().toString());
        list.getChildAt(0).performClick();
        TextView detail = screen.findViewById(R.id.tv_record_detail);
        ApiStub.await(() -> ApiServer.ADMIN1_COMPANY.equals(detail.getText().toString()));
    }

    @Test
    public void loadMoreAppendsPageTwoAndRefreshStartsOver() throws Exception {
        refresh.autoLoadMore();
        settle();
        // Twelve rows make (12 + 10 - 1) / 10 = 2 pages, and page two holds only positions 10 and
        // 11, so load-more ends at 12.
        ApiStub.await(() -> list.getAdapter().getItemCount() == 12);
        settle();
        assertEquals(RefreshState.None, refresh.getState());

        refresh.autoRefresh();
        settle();
        // Refresh asks for page one again, so the count drops back to 10 instead of growing.
        ApiStub.await(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertEquals(RefreshState.None, refresh.getState());
    }
}
