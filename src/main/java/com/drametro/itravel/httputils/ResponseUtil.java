/*
 * Turns JSON array text returned by the server into lists of model objects, with one static method
 * per model type. Each method parses the text with fastjson, walks the array and converts each
 * element. Elements that convert to null are skipped, and a null or empty array gives an empty
 * list rather than null. The route methods expect one more level of nesting: the real list is the
 * first element of the outer array, and everything after it is ignored.
 */
package com.drametro.itravel.httputils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.utils.LogUtil;
import com.drametro.itravel.im3.util.Utils;
import com.drametro.itravel.molde.GroupList;
import com.drametro.itravel.molde.travel.RouteDaysVO;
import com.drametro.itravel.molde.travel.RouteDiaryVO;
import com.drametro.itravel.molde.travel.RouteVO;
import com.drametro.itravel.ui.login.AppUserVO;
import com.drametro.qppbox.molde.Dynamic;
import com.drametro.qppbox.molde.GroupUser;
import com.drametro.qppbox.molde.UserComment;

import java.util.ArrayList;
import java.util.List;

/**服务器返回数据的处理工具类*/
public class ResponseUtil {



    /***获取好友列表*/
    public static ArrayList<AppUserVO> getUsersfromJSON(String result) {
        // The list is created up front so callers get an empty list when the array is null or
        // empty.
        ArrayList<AppUserVO> userList = new ArrayList<>();
        JSONArray jsonArray = JSON.parseArray(result);
        if (jsonArray!=null && jsonArray.size()>0){
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject dataObj = jsonArray.getJSONObject(i);
                // Each element wraps the user fields inside one nested object under this exact
                // key, so a flat user object does not match this layout.
                JSONObject resultData = dataObj.getJSONObject("com.ciat.core.vo.app.AppUserVO");
                AppUserVO friend = new AppUserVO();
                friend.setId(resultData.getString("id"));
                // The raw username goes through Utils.exChange before it is stored; the logged
                // value is the converted one.
                friend.setUsername(Utils.exChange(resultData.getString("username")));
                LogUtil.e("转换后的userName："+ friend.getUsername());
                friend.setNickName(resultData.getString("nickName"));
                // Every user gets this same fixed image as the head URL, whatever the server
                // sends.
                friend.setHeadURL("http://img.zcool.cn/community/01209f57ecb352a84a0e282b72d3a8.jpg");
                userList.add(friend);
            }}
        return userList;
    }


    /**
     * Each element is serialised back to text and bound to Dynamic by field name. A null
     * conversion is dropped, so the list can be shorter than the array.
     */
    public static List<Dynamic> getDynamicList(String result) {
        List<Dynamic> userList = new ArrayList<>();
        JSONArray listArray = JSON.parseArray(result);
        if (listArray != null) {
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject voJSON = listArray.getJSONObject(i);
                Dynamic daysVO = JSON.parseObject(voJSON.toString(),Dynamic.class);
                if (daysVO!=null) {
                    userList.add(daysVO);
                }
            }
        }
        return userList;
    }

    /**
     * Same element-by-element binding as getDynamicList, but to UserComment.
     */
    public static List<UserComment> getDynamicCommentList(String result) {
        List<UserComment> userList = new ArrayList<>();
        JSONArray listArray = JSON.parseArray(result);
        if (listArray != null) {
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject voJSON = listArray.getJSONObject(i);
                UserComment daysVO = JSON.parseObject(voJSON.toString(),UserComment.class);
                if (daysVO!=null) {
                    userList.add(daysVO);
                }
            }
        }
        return userList;
    }

    /**
     * Same binding pattern, producing GroupList items.
     */
    public static List<GroupList> getGroupList(String result) {
        List<GroupList> userList = new ArrayList<>();
        JSONArray listArray = JSON.parseArray(result);
        if (listArray != null) {
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject voJSON = listArray.getJSONObject(i);
                GroupList daysVO = JSON.parseObject(voJSON.toString(),GroupList.class);
                if (daysVO!=null) {
                    userList.add(daysVO);
                }
            }
        }
        return userList;
    }

    /**
     * Same binding pattern, producing GroupUser items.
     */
    public static List<GroupUser> getGroupmemberList(String result) {
        List<GroupUser> userList = new ArrayList<>();
        JSONArray listArray = JSON.parseArray(result);
        if (listArray != null) {
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject voJSON = listArray.getJSONObject(i);
                GroupUser daysVO = JSON.parseObject(voJSON.toString(),GroupUser.class);
                if (daysVO!=null) {
                    userList.add(daysVO);
                }
            }
        }
        return userList;
    }



    /**获取路书列表*/
    public static List<RouteVO> getRouteVosfromJSON(String result) {
        List<RouteVO> routeList = new ArrayList<>();
        JSONArray jsonArray = JSON.parseArray(result);
        if (jsonArray!=null && jsonArray.size()>0){
            // The outer array is a wrapper. Its first element holds the JSON text of the actual
            // list, for example "[[{…},{…}]]" yields the text "[{…},{…}]" and then two RouteVO
            // entries.
            String object = jsonArray.getString(0);
            // The inner text is parsed a second time to reach the list items.
            JSONArray listArray = JSON.parseArray(object);
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject voJSON = listArray.getJSONObject(i);
                RouteVO daysVO = JSON.parseObject(voJSON.toString(),RouteVO.class);
                if (daysVO!=null) {
                    routeList.add(daysVO);
                }
            }}
        return routeList;
    }

    /**获取路书行程列表*/
    public static List<RouteDaysVO> getRouteDaysfromJSON(String result) {
        List<RouteDaysVO> routeList = new ArrayList<>();
        JSONArray jsonArray = JSON.parseArray(result);
        if (jsonArray!=null && jsonArray.size()>0){
            // Same two-level unwrap as getRouteVosfromJSON, reading only the first element.
            String object = jsonArray.getString(0);
            JSONArray listArray = JSON.parseArray(object);
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject voJSON = listArray.getJSONObject(i);
                RouteDaysVO daysVO = JSON.parseObject(voJSON.toString(),RouteDaysVO.class);
                if (daysVO!=null) {
                    routeList.add(daysVO);
                }
            }}
        return routeList;
    }

    /**获取路书日记列表*/
    public static List<RouteDiaryVO> getRouteDiaryfromJSON(String result) {
        List<RouteDiaryVO> routeList = new ArrayList<>();
        JSONArray jsonArray = JSON.parseArray(result);
        if (jsonArray!=null && jsonArray.size()>0){
            // Same two-level unwrap; further outer elements are never read.
            String object = jsonArray.getString(0);
            JSONArray listArray = JSON.parseArray(object);
            for (int i = 0; i < listArray.size(); i++) {
                JSONObject voJSON = listArray.getJSONObject(i);
                RouteDiaryVO daysVO = JSON.parseObject(voJSON.toString(),RouteDiaryVO.class);
                if (daysVO!=null) {
                    routeList.add(daysVO);
                }
            }}
        return routeList;
    }



}
