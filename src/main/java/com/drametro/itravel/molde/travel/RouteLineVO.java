/*
 * Bean for one leg of a route: city names, departure and arrival times kept as raw strings, a
 * vehicle type code and number, and a free-text description. Every field is stored and returned
 * as-is, with no parsing or checks, so the time strings keep whatever format they arrived in.
 */
package com.drametro.itravel.molde.travel;

/**
 * 路书中的一段线路（fastjson 按字段名填充）。vehicleType：0 汽车，1 火车，2 轮船，3 飞机，其他为步行。
 */
public class RouteLineVO {
    private String departureCityName;
    private String arrivalCityName;
    /**
     * Primitive int, so a leg whose data lacks this field keeps 0 and reads as the first code in
     * the class comment.
     */
    private int vehicleType;
    private String vehicleNO;
    /**
     * Kept as text; nothing here parses, compares or orders these times.
     */
    private String departureTime;
    private String arrivalTime;
    private String description;

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleNO() {
        return vehicleNO;
    }

    public void setVehicleNO(String vehicleNO) {
        this.vehicleNO = vehicleNO;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
