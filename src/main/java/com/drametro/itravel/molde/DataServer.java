/*
 * Builds lists of blank User objects for filling a list view. getSampleData returns a new list of
 * lenth users, which is empty when lenth is zero or negative; addData appends dataSize users to
 * the list it is given and returns that same list.
 */
package com.drametro.itravel.molde;

import java.util.ArrayList;
import java.util.List;

/**
 * item list view 数据虚拟
 */

public class DataServer {

    private static final String HTTPS_AVATARS1_GITHUBUSERCONTENT_COM_LINK = "https://avatars.example/u/1000001?v=3&s=460";
    private static final String CYM_CHAD = "SampleUser";

    private DataServer() {
    }

    public static List<User> getSampleData(int lenth) {
        List<User> list = new ArrayList<User>();

        for (int i = 0; i < lenth; i++) {
            User status = new User();
            list.add(status);
        }

        return list;
    }


    public static List<User> addData(List list, int dataSize) {
        for (int i = 0; i < dataSize; i++) {
            User status = new User();
            list.add(status);
        }

        return list;
    }


}
