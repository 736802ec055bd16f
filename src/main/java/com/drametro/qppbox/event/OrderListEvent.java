/*
 * Empty class; posting one makes BuyListFragment reload its first page.
 */
package com.drametro.qppbox.event;

public class OrderListEvent {
}
