/*
 * Shows the chat groups the user has joined, below a TabGroup fragment placed in its own
 * container. The list is rebuilt from the chat SDK's local group cache each time the screen
 * resumes. Pull-to-refresh fetches the joined groups from the server on a worker thread. The
 * handler, which runs on the main thread, ends the refresh animation and either rebuilds the list
 * or shows a toast. Tapping a row opens ChatActivity in group mode for that group's id.
 */
package com.drametro.itravel.im3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.drametro.itravel.im3.adapter.GroupAdapter;
import com.drametro.itravel.tabs.TabGroup;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

import java.util.List;

public class GroupsActivity extends BaseActivity implements
		JXListView.IXListViewListener, AdapterView.OnItemClickListener {

	@BindView(R.id.jxListView)
	JXListView groupListView;

	private GroupAdapter groupAdapter;
	protected List<EMGroup> grouplist;
	/**
	 * Created on the main thread, so messages sent from the refresh thread run here. Both outcomes
	 * first end the refresh animation: 0 means the server fetch worked and the list is rebuilt, 1
	 * means it failed and a toast is shown.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			stopLoadingView();
			switch (msg.what) {
			case 0:
				refresh();
				break;
			case 1:
				ToastUtils.showShortToast(R.string.Failed_to_get_group_chat_information);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_groups);
		ButterKnife.bind(this);
		// 服务器上我所在的群（TabGroup）在上，环信里已加入的群在下
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.groups_tab_group, new TabGroup()).commit();
		}
		groupListView.setXListViewListener(this);
		groupListView.setPullRefreshEnable(true);
		groupListView.setPullLoadEnable(false);
		groupListView.setOnItemClickListener(this);
		grouplist = EMClient.getInstance().groupManager().getAllGroups();
		// groupAdapter is still null here; the first real adapter is built by refresh() from
		// onResume.
		groupListView.setAdapter(groupAdapter);
	}

	@Override
	public void onResume() {
		refresh();
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// getJoinedGroupsFromServer blocks on the network, so it runs off the main thread and only
		// reports back through the handler.
		new Thread() {
			public void run() {
				try {
					EMClient.getInstance().groupManager()
							.getJoinedGroupsFromServer();
					handler.sendEmptyMessage(0);
				} catch (HyphenateException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	@Override
	public void onLoadMore() {

	}

	public void stopLoadingView() {
		groupListView.stopRefresh();
		groupListView.stopLoadMore();
		groupListView.setRefreshTime(TimeMangerUtil.getNowTime());
	}

	/**
	 * Reads getAllGroups again, which the server fetch updates, and swaps in a new adapter rather
	 * than changing the old one's data.
	 */
	private void refresh() {
		grouplist = EMClient.getInstance().groupManager().getAllGroups();
		if (groupAdapter != null) {
			groupAdapter = null;
		}
		groupAdapter = new GroupAdapter(this, grouplist);
		groupListView.setAdapter(groupAdapter);
		groupAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
		// The list view puts its pull-to-refresh header at position 0, so the first group is at i
		// = 1 and maps to grouplist.get(0).
		intent.putExtra("userId", grouplist.get(i - 1).getGroupId());
		startActivityForResult(intent, 0);
	}

	@Override
	public void back(View view) {
		finish();
	}
}
