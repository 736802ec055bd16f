package com.drametro.itravel.adapter;

/**
 * 群成员列表的适配器。GroupDetailActivity 只声明了这个类型的字段，从未创建或调用它。
 */
public class GroupMemberAdapter {
}
