/*
 * Test screen with a pin entry field whose listener is empty and a RecyclerView of 31 text rows:
 * one fixed first row, then item0 through item29. Rows alternate between two text colors by
 * position, and a tap on row 0 alone hands a fixed in-app webview link to UrlHandler. refresh asks
 * the presenter for the admin user, but onAdminUserLoaded does nothing with the result.
 */
package com.jaldelin.gofunbusiness.module.home.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldelin.common.view.PinEntryEditText;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.home.AdminUserBean;

import app.common.UrlHandler;

import com.jaldelin.gofunbusiness.mvp.home.main.MainPresenter;
import com.jaldelin.gofunbusiness.mvp.home.main.MainView;

import app.util.ResourceUtils;
import core.adapter.recycler.common.RecordListAdapter;
import core.adapter.recycler.common.holder.ItemViewHolder;

import java.util.ArrayList;

public class TestActivity extends BaseGoFunActivity<MainPresenter> implements MainView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PinEntryEditText pinEntryEditText = (PinEntryEditText) windowHelper.findView(R.id.txt_pin_entry1);
        pinEntryEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {

            }
        });

        ArrayList<String> items = new ArrayList<>();
        items.add("测试router");
        // Adds 30 rows after the first, item0 through item29.
        for (int i = 0; i < 30; i++) {
            items.add("item" + i);
        }
        RecyclerView rec = (RecyclerView) windowHelper.findView(R.id.rec);
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.setAdapter(new RecordListAdapter<String>(this, R.layout.layout_item, items) {
            @Override
            public void convert(ItemViewHolder holder, String s, int position) {
                holder.setText(R.id.text, s);
                // Even positions use n7b39ff and odd ones purple_500, so rows 0 and 2 share one
                // color and row 1 has the other.
                holder.setTextColor(R.id.text, ResourceUtils.getColor(position % 2 == 0 ? R.color.n7b39ff : R.color.purple_500));
                // Qualified: inside the adapter, OnItemClickListener names the adapter's row listener.
                holder.setOnClickListener(R.id.text, new com.jaldelin.common.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        // position is the convert argument captured for this row, so only the
                        // first row's tap reacts.
                        if (position == 0)
                            UrlHandler.handleUrl("gofun://webview?url=http://www.baidu.com?sss=11");
                    }
                });
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void refresh() {
        // Only refresh triggers the load here, and onAdminUserLoaded below drops the result.
        presenter.adminUser();
    }

    @Override
    public void onAdminUserLoaded(AdminUserBean bean) {
    }
}
