/*
 * A record of one command message stored through Cupboard, which uses the Long _id field as the
 * row key.
 */
package com.drametro.itravel.userdb;

public class CmdLoaclMessage {


    public Long   _id;
    //消息id
    public  String msgId;
    public String user_id;
    //消息标题
    public String titile;
    //消息内容
    public String content;
    //标识跳转页面的type
    public String type;
    // 消息分类
    public String action;
    //时间
    public String time;
    public boolean isCkeck;
}
