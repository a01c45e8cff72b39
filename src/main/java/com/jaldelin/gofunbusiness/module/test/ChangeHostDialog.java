/*
 * Shows a vertical list of four fixed server environments, each with a label, an API host and an
 * H5 host. Tapping a row writes that row's two hosts to UserPrefs and then calls
 * ActivityStack.appExit with false. The layout has to be set before ButterKnife.bind, and the
 * RecyclerView needs its layout manager before rows can be laid out.
 */
package com.jaldelin.gofunbusiness.module.test;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.test.model.HostBean;

import app.common.UserPrefs;
import app.activity.ActivityStack;
import core.adapter.recycler.common.RecordListAdapter;
import core.adapter.recycler.common.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChangeHostDialog extends Dialog {

    /**
     * Set by ButterKnife.bind through ChangeHostDialog_ViewBinding, and null until the constructor
     * has bound it.
     */
    @BindView(R.id.rv_hosts)
    public RecyclerView mRvHosts;

    public ChangeHostDialog(final Context context) {
        super(context, R.style.black_background_dialog_style);
        setContentView(R.layout.dialog_change_host);
        // Binding looks up rv_hosts among the dialog's views, so it only works after
        // setContentView has inflated dialog_change_host.
        ButterKnife.bind(this);
        mRvHosts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The order of the adds below is the order of the rows; the first add becomes position 0.
        List<HostBean> list = new ArrayList<>();
        // 将服务器对应的地址保存起来
        list.add(new HostBean(1, "新测试环境:", "http://test-api.service.example:80/", "http://test-h5.service.example/"));
        list.add(new HostBean(2, "20环境:", "http://api20.service.example:8000/", "https://h5-20.service.example/"));
        list.add(new HostBean(3, "预发布环境:", "https://pre-api.service.example:8443/", "https://pre-h5.service.example/"));
        list.add(new HostBean(4, "正式环境:", "https://api.service.example:8443/", "https://h5.service.example/"));

        final RecordListAdapter<HostBean> adapter =
                new RecordListAdapter<HostBean>(context, R.layout.item_change_host, list) {
                    // The adapter calls this for each row it shows, and it hands off to bindHost.
                    @Override
                    public void convert(ItemViewHolder holder, HostBean item, int position) {
                        bindHost(holder, item);
                    }

                    // Fills the row's three text views with the label, the API host and the H5
                    // host.
                    public void bindHost(ItemViewHolder holder, HostBean hostBean) {
                        holder.setText(R.id.tv_name, hostBean.name);
                        holder.setText(R.id.tv_value, hostBean.appHost);
                        holder.setText(R.id.tv_value_h5, hostBean.h5Host);
                    }
                };
        mRvHosts.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the list in insertion order, so tapping the top row gives the
                // HostBean whose code is 1.
                HostBean hostBean = adapter.getItem(position);
                UserPrefs.setApiHost(hostBean.appHost);
                UserPrefs.setH5Host(hostBean.h5Host);
                // Both hosts are written before appExit is called, so they are stored by the time
                // the exit begins.
                ActivityStack.getInstance().appExit(getContext(), false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
