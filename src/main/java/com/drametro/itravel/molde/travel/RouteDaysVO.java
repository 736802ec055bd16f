/*
 * Bean for one itinerary day: dayNo defaults to 0 and lines stays null until set, so readers such
 * as the day detail screen check lines for null and empty before use.
 */
package com.drametro.itravel.molde.travel;

import java.util.List;

/**
 * 路书行程中的一天（fastjson 按字段名填充）：第几天和当天的线路。
 */
public class RouteDaysVO {
    private int dayNo;
    private List<RouteLineVO> lines;

    public int getDayNo() {
        return dayNo;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public List<RouteLineVO> getLines() {
        return lines;
    }

    public void setLines(List<RouteLineVO> lines) {
        this.lines = lines;
    }
}
