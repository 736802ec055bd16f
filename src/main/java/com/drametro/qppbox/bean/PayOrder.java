/*
 * Holds five public String fields for a payment order, and being Serializable it can be passed
 * whole. toString quotes each field and prints a null field as 'null'.
 */
package com.drametro.qppbox.bean;

import java.io.Serializable;

public class PayOrder implements Serializable {

    public String id;
    public String order_no;
    public String total_price;
    public String buyer_id;
    public String subject;

    @Override
    public String toString() {
        return "PayOrder{" + "id='" + id + '\'' + ", order_no='" + order_no + '\'' +
                ", total_price='" + total_price + '\'' + ", buyer_id='" + buyer_id + '\'' +
                ", subject='" + subject + '\'' + '}';
    }
}
