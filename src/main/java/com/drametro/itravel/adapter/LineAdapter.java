/*
 * Shows a day's route legs in a list that starts collapsed to the first leg and toggles to show
 * every leg. copyData keeps the full list while listData holds only the rows on screen.
 * expandAdapter rebuilds listData and redraws, and getView fills each row from a RouteLineVO
 * through a ButterKnife-bound holder.
 */
package com.drametro.itravel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametro.itravel.molde.travel.RouteLineVO;
import com.drametro.qppbox.R;

import java.util.ArrayList;
import java.util.List;

public class LineAdapter extends BaseAdapter {
    private List<RouteLineVO> listData = new ArrayList<>();
    private List<RouteLineVO> copyData;
    private Context mContext;
    private boolean isExpand = false;

    /**
     * The given list must hold at least one route, since its first entry is read at once for the
     * collapsed view.
     */
    public LineAdapter(Context pContext, List<RouteLineVO> pList) {
        copyData = pList;
        mContext = pContext;
        listData.add(copyData.get(0));

    }

    public void expandAdapter() {
        isExpand = !isExpand;
        listData.clear();
        if (isExpand) {
            // copyData is the caller's list, so each expansion takes whatever it holds at that
            // moment.
            listData.addAll(copyData);
        } else {
            listData.add(copyData.get(0));
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int pI) {
        return listData.get(pI);
    }

    @Override
    public long getItemId(int pI) {
        return pI;
    }

    @Override
    public View getView(final int pI, View pView, ViewGroup pViewGroup) {
        final RouteLineVO info = listData.get(pI);
        ViewHolder holder;
        if (pView == null) {
            pView = LayoutInflater.from(mContext).inflate(R.layout.item_day_line, null);
            holder = new ViewHolder(pView);
            pView.setTag(holder);
        } else {
            holder = (ViewHolder) pView.getTag();
        }
        holder.linePoints.setText(info.getDepartureCityName() + "——" + info.getArrivalCityName());
        String traffic = "";
        // Codes 0 to 3 pick the Chinese labels for car, train, ship and plane, and any other value
        // shows the label for walking. For example, type 1 with vehicle number "K123" reads "火车
        // K123".
        int type = info.getVehicleType();
        if (type == 0) {
            traffic = "汽车";
        } else if (type == 1) {
            traffic = "火车";
        } else if (type == 2) {
            traffic = "轮船";
        } else if (type == 3) {
            traffic = "飞机";
        } else {
            traffic="步行";
        }
        holder.lineTraffic.setText(traffic+" "+info.getVehicleNO());
        holder.lineTime.setText(info.getDepartureTime() + " 至 " + info.getArrivalTime());
        holder.lineDes.setText(info.getDescription());
        return pView;
    }

    static class ViewHolder {
        @BindView(R.id.line_points)
        TextView linePoints;
        @BindView(R.id.line_traffic)
        TextView lineTraffic;
        @BindView(R.id.line_time)
        TextView lineTime;
        @BindView(R.id.line_des)
        TextView lineDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
