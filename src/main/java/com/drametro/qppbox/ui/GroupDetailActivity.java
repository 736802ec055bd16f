/*
 * Shows a chat group's details for the id in the intent extra "hx_group_id". onInit looks the
 * group up in the local EMClient group manager and finishes if it is unknown. Otherwise it sets
 * the name and starts two independent requests: one for group info (tag, description, owner,
 * create time) and one for the member list. The two callbacks fill separate views, so their order
 * does not matter. onItemClick opens a one-to-one chat with the member at the clicked position of
 * groupUsers.
 */
package com.drametro.qppbox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.LogUtil;
import com.hyphenate.easeui.widget.CircularImage;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.adapter.GroupMemberAdapter;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.httputils.ResponseUtil;
import com.drametro.itravel.im3.ui.ChatActivity;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.molde.GroupInfo;
import com.drametro.qppbox.molde.GroupUser;

import java.util.List;

import org.json.JSONObject;

public class GroupDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_owner_avatar)
    CircularImage groupOwnerAvatar;
    @BindView(R.id.group_owner_name)
    TextView groupOwnerName;
    @BindView(R.id.group_tag)
    TextView groupTag;
    @BindView(R.id.group_desc)
    TextView groupDesc;
    @BindView(R.id.member_avatar1)
    CircularImageView memberAvatar1;
    @BindView(R.id.member_avatar2)
    CircularImageView memberAvatar2;
    @BindView(R.id.member_avatar3)
    CircularImageView memberAvatar3;
    /**
     * Null until the member request succeeds; read by drawAdapterView and indexed by onItemClick.
     */
    private List<GroupUser> groupUsers;
    private GroupMemberAdapter adapter;
    /**
     * The same id is sent as "group_id" to the detail request and as "hx_group_id" to the member
     * request.
     */
    private String hx_group_id;
    @BindView(R.id.group_create_time)
    TextView groupCreateTime;
    private GroupInfo groupInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_group_detail);
    }

    @Override
    protected void onInit() {
        hx_group_id = getIntent().getStringExtra("hx_group_id");
        LogUtil.e("群组环信id：" + hx_group_id);
        // The group must be in the local EMClient cache; if it is not, the screen closes before
        // any request is sent.
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(hx_group_id);
        if (emGroup == null) {
            finish();
            return;
        }
        groupName.setText(emGroup.getGroupName());

        memberAvatar1.setBorderWidth(2);
        memberAvatar2.setBorderWidth(2);
        memberAvatar3.setBorderWidth(2);


        loadingGroupInfos();
        loadingDatas();
    }

    /**
     * Parses the response's "data" member into groupInfo and renders it only when the result is
     * non-null. Failures are printed and leave the header views as laid out.
     */
    private void loadingGroupInfos() {
        if (NetWorkUtils.isNetworkAvailable(this)) {       //有网络
            RequestParams params = new RequestParams();
            params.put("group_id", hx_group_id);
            MyAsyncHttp.post(this, params, "groupcontrol/app_get_group_detail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            JSONObject redult = new JSONObject(result.toString());
                            String dataJson = redult.getString("data");
                            groupInfo = JSON.parseObject(dataJson, GroupInfo.class);
                            if (groupInfo != null)
                                showGroupInfoView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else      //无网络
            ToastUtils.showShortToast(R.string.net_break);
    }

    private void showGroupInfoView() {
        groupDesc.setText(groupInfo.getGroup_desc());
        // Type "groupDesc" shows the class-group text "班级群" with its background; any other value
        // shows the operations-group text "运营群".
        if (groupInfo.getGroup_type().equals("groupDesc")) {
            groupTag.setText("班级群");
            groupTag.setBackgroundResource(R.drawable.group_tag_cs);
        } else {
            groupTag.setText("运营群");
            groupTag.setBackgroundResource(R.drawable.group_tag_op);
        }
        // Owner avatar and name are skipped when there is no owner object. The placeholder shows
        // while Glide loads, and dontAnimate turns off Glide's transition.
        if (groupInfo.getOwnerInfo() != null) {
            Glide.with(this).load(groupInfo.getOwnerInfo().getHeadpic())
                    .dontAnimate()
                    .placeholder(R.drawable.ease_default_avatar).into(groupOwnerAvatar);
            groupOwnerName.setText("(群主)" + groupInfo.getOwnerInfo().getNick_name());
        }

        groupCreateTime.setText(groupInfo.getCreate_time());
    }

    /**
     * Builds the member list with ResponseUtil.getGroupmemberList from the "data" string and
     * replaces groupUsers before drawAdapterView runs.
     */
    private void loadingDatas() {
        if (NetWorkUtils.isNetworkAvailable(this)) {       //有网络
            RequestParams params = new RequestParams();
            params.put("hx_group_id", hx_group_id);

            MyAsyncHttp.post(this, params, "groupcontrol/app_list_group_members/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            JSONObject resultAllata = new JSONObject(result.toString());
                            groupUsers = ResponseUtil.getGroupmemberList(resultAllata.getString("data"));
                            drawAdapterView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {        //无网络
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * Shows one avatar per member, in list order, up to three. For example, a two-member list
     * makes the first two visible and leaves the third as laid out. A null or empty list changes
     * nothing.
     */
    private void drawAdapterView() {
        if (groupUsers != null && groupUsers.size() > 0) {
            memberAvatar1.setVisibility(View.VISIBLE);
            Glide.with(this).load(groupUsers.get(0).getHeadpic())
                    .dontAnimate()
                    .placeholder(R.drawable.ease_default_avatar).into(memberAvatar1);
            if (groupUsers.size() > 1) {
                memberAvatar2.setVisibility(View.VISIBLE);
                Glide.with(this).load(groupUsers.get(1).getHeadpic())
                        .dontAnimate()
                        .placeholder(R.drawable.ease_default_avatar).into(memberAvatar2);
            }
            if (groupUsers.size() > 2) {
                memberAvatar3.setVisibility(View.VISIBLE);
                Glide.with(this).load(groupUsers.get(2).getHeadpic())
                        .dontAnimate()
                        .placeholder(R.drawable.ease_default_avatar).into(memberAvatar3);
            }
        }
    }

    /**
     * position indexes groupUsers directly. The member's IM user name is passed as userId with the
     * single chat type, under request code 0.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
        intent.putExtra("userId", groupUsers.get(position).getIm_user_name());
        startActivityForResult(intent, 0);
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * Bound by a raw id with an empty body, so a tap on that view has no effect.
     */
    @OnClick(2131296554)
    public void onClick() {
    }
}
