package com.drametro.qppbox.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.drametro.gen.JPushMessageDao;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.im3.utils.GreenDaoManager;
import com.drametro.qppbox.MenuActivity;
import com.drametro.qppbox.bean.JPushMessage;

import java.util.List;

public class JPushUtils {

    private JPushMessageDao dao;
    private SharePreferenceUtil mSPUtils;
    private Context context;

    public JPushUtils(Context context) {
        dao = GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();
        this.context = context;
        if (context != null) {
            mSPUtils = new SharePreferenceUtil(context, "userLogin");
        } else {
            mSPUtils = new SharePreferenceUtil(MenuActivity.instance, "userLogin");
        }

    }

    public JPushUtils() {
        this(null);
    }

    public int getUnReadMessageCount() {
        int count = 0;
        if (mSPUtils != null && !TextUtils.isEmpty(mSPUtils.getUserId())) {
            List<JPushMessage> list = dao.queryBuilder().where(JPushMessageDao.Properties.Extras_type.eq(mSPUtils.getUserId())).list();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getIs_check()) {
                    count++;
                }

            }
        }
        return count;
    }
}
