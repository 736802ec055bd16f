/*
 * Renders a comment list in which the last entry of listData is a load-more footer rather than a
 * comment. getItemViewType marks the final position as TYPE_1, so getView inflates the footer
 * layout there and the comment layout everywhere else. Declaring two view types keeps recycled
 * views from crossing between the layouts. Comment rows show an avatar, name, content, a formatted
 * time, a star rating and a grid of tags. The footer's visibility follows the last bean's hide
 * flag, and tapping it calls the host's LoadMoreClick.
 */
package com.drametro.qppbox.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.CommentItemBean;
import com.drametro.qppbox.bean.CommentLabelBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private List<CommentItemBean> listData;
    private Context mContext;
    /**
     * TYPE_1 is the footer and TYPE_2 a comment row. View types must lie between 0 and
     * getViewTypeCount minus one, and these two do.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private LoadMoreClick moreClick;
    /**
     * Holds only the label adapter made for the most recently bound comment; each row's grid keeps
     * its own instance through setAdapter.
     */
    private CommentLabelAdapter adapter;

    public CommentListAdapter(List<CommentItemBean> listData, Context mContext, LoadMoreClick moreClick) {
        this.listData = listData;
        this.mContext = mContext;
        this.moreClick = moreClick;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public CommentItemBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemBean item = getItem(position);
        ViewHolder holder = null;
        BottomHolder bottomHolder = null;
        // The type is computed before the recycle check. ListView only hands back a convertView
        // made for the same type, so the tag casts below match.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_footer_layout,null);
                    bottomHolder = new BottomHolder(convertView);
                    convertView.setTag(bottomHolder);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item_layout, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    bottomHolder = (BottomHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }
        if (type == TYPE_1) {
            if (item.isHide()) {
                bottomHolder.mFooterTxt.setVisibility(View.GONE);
            } else {
                bottomHolder.mFooterTxt.setVisibility(View.VISIBLE);
                bottomHolder.mFooterTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreClick.onLoadClick();
                    }
                });
            }
        } else if (type == TYPE_2) {
            holder.mUserAvatar.setBorderColor(R.color.transparent);
            holder.mUserAvatar.setBorderWidth(0);

            // When the URL is empty, any pending Glide request is cleared first, so a load started
            // for this recycled row's earlier comment cannot overwrite the default avatar.
            if (!TextUtils.isEmpty(item.getPic())) {
                Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.default_avatar_img).error(R.drawable
                        .default_avatar_img).into(holder.mUserAvatar);
            } else {
                Glide.clear(holder.mUserAvatar);
                holder.mUserAvatar.setImageResource(R.drawable.default_avatar_img);
            }
            holder.mUserName.setText(item.getNick_name());
            holder.mCommentContent.setText(item.getContent());

            // If the creation time is empty, or does not parse as yyyy-MM-dd HH:mm:ss, 0 is the
            // value that gets formatted.
            long time = 0;
            if (!TextUtils.isEmpty(item.getCreat_time())) {
                try {
                    time = TimeMangerUtil.stringToLong(item.getCreat_time(), "yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            String date = TimeMangerUtil.convertTimeToFormat(time);
            holder.mCreateTime.setText(date);

            // Stars and tags are shown only when a score exists. Otherwise, progress 0 and a null
            // adapter clear whatever a recycled row showed.
            if (!TextUtils.isEmpty(item.getScore())) {
                // The score is truncated, not rounded; for example, "4.7" becomes 4. A non-numeric
                // score makes parseDouble throw.
                int star = (int) Double.parseDouble(item.getScore());
                holder.mRatingBar.setProgress(star);

                // Splitting on commas leaves empty pieces; for example, ",a,,b" yields "", "a",
                // "", "b", and the check below drops the empty ones. Tags must be non-null
                // whenever a score is present.
                String[] tabs = item.getTags().split(",");
                List<CommentLabelBean> list = new ArrayList<>();
                for (int i = 0; i < tabs.length; i++) {
                    if (!TextUtils.isEmpty(tabs[i])) {
                        CommentLabelBean bean = new CommentLabelBean();
                        bean.setLabel(tabs[i]);
                        // Every shown tag is marked selected, so CommentLabelAdapter draws it in
                        // the blue style.
                        bean.setSelect(true);
                        list.add(bean);
                    }
                }

                adapter = new CommentLabelAdapter(list, mContext);
                holder.mLabelList.setAdapter(adapter);

            } else {
                holder.mRatingBar.setProgress(0);
                holder.mLabelList.setAdapter(null);
            }

        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position depends on the current list size, so the footer bean must stay last
        // after comments are added. For example, with 11 entries, position 10 is the footer.
        return position == listData.size() - 1 ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    static class ViewHolder {
        @BindView(R.id.mUserAvatar)
        CircularImageView mUserAvatar;
        @BindView(R.id.mUserName)
        TextView mUserName;
        @BindView(R.id.mCommentContent)
        TextView mCommentContent;
        @BindView(R.id.mRatingBar)
        AppCompatRatingBar mRatingBar;
        @BindView(R.id.mCreateTime)
        TextView mCreateTime;
        @BindView(R.id.mLabelList)
        MyGridView mLabelList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class BottomHolder {
        @BindView(R.id.mFooterTxt)
        TextView mFooterTxt;

        BottomHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Supplied by the host and called when the visible footer text is tapped.
     */
    public interface LoadMoreClick {
        void onLoadClick();
    }
}
