/*
 * Tests the feedback form and its history screen against ApiStub's server. The form enables commit
 * only when both title and content are filled, counts content characters against 500, and clears
 * both fields after a send. The history screen holds two FeedBackHistoryFragment pages behind
 * tabs, handled first and pending second. loaded() waits for a page's refreshHelper to reach page
 * 1 before its list is read.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import static com.jaldelin.gofunbusiness.module.pcenter.SignedIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.pcenter.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.UserApi;
import app.util.ViewUtils;
import stub.api.ApiServer;

/**
 * Feedback sent from the form, then both tabs of its history.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private static TextView field(FeedBackActivity form, int id) {
        return form.findViewById(id);
    }

    /** A history page's list, once its first page has come. */
    private static RecyclerView loaded(FeedBackHistoryFragment page) throws Exception {
        // refreshHelper can still be null right after setup, so it is checked before its page.
        ApiStub.await(() -> page.refreshHelper != null && page.refreshHelper.page == 1);
        return page.recyclerView;
    }

    @Test
    public void submitNeedsTitleAndContentThenSendsAndClears() throws Exception {
        SignedIn.as(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View commit = form.findViewById(R.id.feed_commit);
        field(form, R.id.et_content).setText("还车点停车位不足");
        assertFalse(commit.isEnabled());
        // The content has 8 characters, so the counter reads 8/500 while the title is still empty.
        assertEquals("8/500", field(form, R.id.tv_count).getText().toString());
        field(form, R.id.et_title).setText("还车点");
        assertTrue(commit.isEnabled());

        commit.performClick();
        ApiStub.await(() -> "意见反馈成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Joining both fields checks in one assertion that title and content were both cleared.
        assertEquals("", field(form, R.id.et_title).getText().toString() + field(form, R.id.et_content).getText());
        assertFalse(commit.isEnabled());

        form.findViewById(R.id.tv_Right).performClick();
        FeedBackHistoryActivity history = Robolectric.buildActivity(FeedBackHistoryActivity.class, next()).setup().get();
        // The first row of the handled tab carries the server's reply in feet_remark_text.
        TextView reply = loaded(history.fragments.get(0)).getChildAt(0).findViewById(R.id.feet_remark_text);
        assertEquals("已增加望京网点早高峰投放车辆", reply.getText().toString());   // handled
        ((ViewGroup) history.tabLayout.getChildAt(0)).getChildAt(1).performClick();   // the pending tab
        SignedIn.settle();   // the pager scrolls to it
        // The feedback just sent is the first row of the pending list.
        TextView pending = loaded(history.fragments.get(1)).getChildAt(0).findViewById(R.id.feet_title);
        assertEquals("还车点", pending.getText().toString());
    }

    @Test
    public void lastHistoryRowGetsTheLastRowPadding() throws Exception {
        SignedIn.as(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        // Adds two feedback items so the pending list has several rows and its last row is not
        // also its first.
        SignedIn.call(o -> UserApi.saveSuggest("车况", "车内不洁", o));
        SignedIn.call(o -> UserApi.saveSuggest("网点", "网点难找", o));
        FeedBackHistoryActivity history = Robolectric.buildActivity(FeedBackHistoryActivity.class).setup().get();
        ((ViewGroup) history.tabLayout.getChildAt(0)).getChildAt(1).performClick();   // the pending tab
        SignedIn.settle();
        RecyclerView list = loaded(history.fragments.get(1));
        // The view at the last adapter position, whose top decoration is checked.
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        // That row's top decoration must equal 16 dp as converted by ViewUtils.dpToPx.
        assertEquals(ViewUtils.dpToPx(16), list.getLayoutManager().getTopDecorationHeight(last));
    }

    @Test
    public void emptyHistoryShowsNoRows() throws Exception {
        // ADMIN2 is used because the server holds no feedback for it, so the first page comes back
        // empty.
        SignedIn.as(ApiServer.ADMIN2_LOGIN, ApiServer.ADMIN2_PASSWORD);
        FeedBackHistoryActivity history = Robolectric.buildActivity(FeedBackHistoryActivity.class).setup().get();
        assertEquals(0, loaded(history.fragments.get(0)).getAdapter().getItemCount());
    }
}
