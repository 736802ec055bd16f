package com.drametro.itravel.molde.travel;

/**
 * 路书日记（fastjson 按字段名填充）。ResponseUtil 只做解析，没有代码读取其中的字段。
 */
public class RouteDiaryVO {
}
