/* Stand-in for MobTech SMSSDK: no SMS is sent. getVerificationCode issues a random 4-digit code for
   (country, phone) and keeps it in memory; submitVerificationCode checks the submitted code against
   it and tells every registered EventHandler, synchronously on the calling thread (the callers hand
   over to the UI through their own Handler). Test hook: lastCode(phone) reads back the code. */
package cn.smssdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    /** phone -> {country, code} of the last code issued for that phone. */
    private static final Map<String, String[]> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * No handler is told about the new code here, unlike the SDK, which reports
     * EVENT_GET_VERIFICATION_CODE to its handlers.
     */
    public static void getVerificationCode(String country, String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        synchronized (SMSSDK.class) {
            codes.put(phone, new String[]{country, code});
        }
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean right;
        synchronized (SMSSDK.class) {
            String[] issued = codes.get(phone);
            right = issued != null && issued[0].equals(country) && issued[1].equals(code);
            if (right) {
                // A code is good for one successful check.
                codes.remove(phone);
            }
        }
        if (right) {
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /** Test hook (not in the real SDK): the code last issued for phone, or null. */
    public static synchronized String lastCode(String phone) {
        String[] issued = codes.get(phone);
        return issued == null ? null : issued[1];
    }

    private static void notifyHandlers(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (SMSSDK.class) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler handler : copy) {
            handler.afterEvent(event, result, data);
        }
    }
}
