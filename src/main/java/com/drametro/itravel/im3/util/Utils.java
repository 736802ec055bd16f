/*
 * Lowercases a server user name with Locale.US to get its chat user name.
 */
package com.drametro.itravel.im3.util;

import java.util.Locale;

public class Utils {

    /**
     * 把服务器返回的用户名转换成环信用户名：环信用户名只用小写字母。
     */
    public static String exChange(String userName) {
        return userName.toLowerCase(Locale.US);
    }
}
