/*
 * Persists the current User by Java-serializing it, Base64-encoding the bytes and storing the text
 * under "user" in private preferences; getUserInfo reverses those steps. getJson reads a whole
 * assets file into a string for the list pickers.
 */
package com.drametro.itravel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.drametro.itravel.molde.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 当前用户信息（User 序列化后存在 "userInfo" 文件里）和 assets 文件读取。
 */
public class CustomerUtil {
    private static final String FILE_NAME = "userInfo";
    private static final String KEY_USER = "user";

    public static void saveUserInfo(Context context, User user) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // User must be serializable; otherwise writeObject throws NotSerializableException,
            // which is an IOException, and nothing is saved.
            oos.writeObject(user);
            // Closing flushes the object stream's buffer into bos before its bytes are read.
            oos.close();
            String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // commit writes synchronously, so a getUserInfo right after this call sees the new
            // value.
            getPreferences(context).edit().putString(KEY_USER, value).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存过的用户，没有时返回 null。
     */
    public static User getUserInfo(Context context) {
        String value = getPreferences(context).getString(KEY_USER, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            User user = (User) ois.readObject();
            ois.close();
            return user;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 assets 下的文件内容。
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            // Decoding once, after all bytes are read, keeps multi-byte UTF-8 characters from
            // being split at a 4096-byte buffer edge.
            sb.append(bos.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // On a read failure the builder is still empty when it is returned.
        return sb.toString();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
