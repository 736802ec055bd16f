/*
 * Feeds user comments into a list view row by row, inflating item_comment only when no row is
 * recycled and caching its views in a ViewHolder kept as the row's tag. One constructor supplies
 * an avatar click callback, the other switches on the star rating instead. Every row fills avatar,
 * name, date and text, and shows the rating bar only in rating mode.
 */
package com.drametro.itravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.hyphenate.easeui.widget.CircularImage;
import com.drametro.qppbox.R;
import com.drametro.qppbox.molde.UserComment;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<UserComment>datalist;
    private AvatarClickListener listener;
    /**
     * Stays false unless the second constructor passes true; getView reads it to show or hide the
     * rating bar on every row.
     */
    private boolean needRating=false;


    public CommentAdapter(Context context, List<UserComment> datalist,
                          AvatarClickListener listener) {
        this.context = context;
        this.datalist = datalist;
        this.listener = listener;
    }

    public CommentAdapter(Context context, List<UserComment> datalist,boolean need) {
        this.context = context;
        this.datalist = datalist;
        needRating = need;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView, which call datalist.get
        // directly, are only reached once the list holds rows.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public UserComment getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    final UserComment item = datalist.get(position);
        ViewHolder holder;
        // With nothing to recycle, a new row is inflated and its views looked up once. Otherwise
        // the stored holder is reused, which is why every field below is written again to replace
        // the old row's data.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);

            holder.commentAvatar = (CircularImage) convertView.findViewById(R.id.comment_user_avatar);
            holder.commentName = (TextView) convertView.findViewById(R.id.comment_user_name);
            holder.commentDate = (TextView) convertView.findViewById(R.id.comment_user_date);
            holder.shopRatbar = (XLHRatingBar) convertView.findViewById(R.id.ratingBar);
            holder.commentContent = (TextView) convertView.findViewById(R.id.comment_user_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(item.getFrom_user().getHeadpic()).dontAnimate().into(holder.commentAvatar);
        holder.commentDate.setText(item.getCreate_time());
        holder.commentName.setText(item.getFrom_user().getNick_name());

        if (needRating){
            holder.shopRatbar.setVisibility(View.VISIBLE);
            // The level string is parsed as a float and truncated to whole stars, e.g. "4.5"
            // becomes 4.
            holder.shopRatbar.setCountSelected((int)Float.parseFloat(item.getLever()));
        }else {
            holder.shopRatbar.setVisibility(View.GONE);
        }
        holder.commentContent.setText(item.getContent());
        // A fresh listener is set on each bind so a tap reports this row's position, not the
        // position the recycled view showed before.
        holder.commentAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the rating constructor sets no listener
				if (listener != null) {
					listener.onAvatarClick(position);
				}
			}
		});


        return convertView;
    }




    private class ViewHolder {
        CircularImage commentAvatar;
        TextView  commentName;
        TextView  commentDate;
        XLHRatingBar shopRatbar;
        TextView  commentContent;

    }
	/**
	 * Receives the adapter position of the row whose avatar was tapped.
	 */
	public interface AvatarClickListener {
        void onAvatarClick(int position);
    }
}
