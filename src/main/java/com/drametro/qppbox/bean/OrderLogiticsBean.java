/*
 * Holds one order's shipping data as text. The leave_ fields and the arrive_ fields each have a
 * company, a logistics id and send and receive flags, and order_id links the record to an order.
 * The class only stores and returns values: no flag is interpreted, and no leg is checked against
 * the other.
 */
package com.drametro.qppbox.bean;

//订单的物流
public class OrderLogiticsBean {

    private String leave_time;
    private String id;
    /**
     * order_id is separate from this record's own id; the two are set independently and nothing
     * relates them.
     */
    private String order_id;
    private String leave_logistics_id;
    /**
     * Every is_send and is_receive flag is a String with its own setter. Nothing enforces an order
     * between them, so a receive flag can be set while the matching send flag is still null.
     */
    private String arrive_is_send;
    private String arrive_logistics_id;
    private String leave_is_receive;
    private String arrive_is_receive;
    private String leave_is_send;
    private String leave_company;
    /**
     * type is free text here; no value of it changes how the other fields are stored or returned.
     */
    private String type;
    private String arrive_company;

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getLeave_logistics_id() {
        return leave_logistics_id;
    }

    public void setLeave_logistics_id(String leave_logistics_id) {
        this.leave_logistics_id = leave_logistics_id;
    }

    public String getArrive_is_send() {
        return arrive_is_send;
    }

    public void setArrive_is_send(String arrive_is_send) {
        this.arrive_is_send = arrive_is_send;
    }

    public String getArrive_logistics_id() {
        return arrive_logistics_id;
    }

    public void setArrive_logistics_id(String arrive_logistics_id) {
        this.arrive_logistics_id = arrive_logistics_id;
    }

    public String getLeave_is_receive() {
        return leave_is_receive;
    }

    public void setLeave_is_receive(String leave_is_receive) {
        this.leave_is_receive = leave_is_receive;
    }

    public String getArrive_is_receive() {
        return arrive_is_receive;
    }

    public void setArrive_is_receive(String arrive_is_receive) {
        this.arrive_is_receive = arrive_is_receive;
    }

    public String getLeave_is_send() {
        return leave_is_send;
    }

    public void setLeave_is_send(String leave_is_send) {
        this.leave_is_send = leave_is_send;
    }

    public String getLeave_company() {
        return leave_company;
    }

    public void setLeave_company(String leave_company) {
        this.leave_company = leave_company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArrive_company() {
        return arrive_company;
    }

    public void setArrive_company(String arrive_company) {
        this.arrive_company = arrive_company;
    }
}
