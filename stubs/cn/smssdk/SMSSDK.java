// Stand-in for the Mob SMS SDK (send a verification code to a phone number, check it). No SMS can be sent here:
// it issues a 4-digit code per number, kept in memory (lastCode), and checks submitted codes against it. Outcomes
// reach the registered handlers on a background thread, as the SDK's do; failures carry a Throwable whose message
// is JSON with "status" and "detail".
package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sms-events");
        t.setDaemon(true);
        return t;
    });

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** Issues a new code for the number (replacing an earlier one). */
    public static void getVerificationCode(String country, String phone) {
        if (!isPhone(phone)) {
            fail(EVENT_GET_VERIFICATION_CODE, 603, "请填写正确的手机号码");
            return;
        }
        codes.put(key(country, phone), String.format("%04d", random.nextInt(10000)));
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /** Checks a code against the one issued for the number; a right code is used up. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String issued = codes.get(key(country, phone));
        if (issued == null) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, 467, "请先获取验证码");
        } else if (!issued.equals(code)) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, 468, "验证码错误");
        } else {
            codes.remove(key(country, phone));
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        }
    }

    /** The code last issued to a (country 86) number and not yet used, or null: the text a phone would get. */
    public static String lastCode(String phone) {
        return codes.get(key("86", phone));
    }

    private static String key(String country, String phone) {
        return country + "-" + phone;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("\\d{11}");
    }

    private static void fail(int event, int status, String detail) {
        String message;
        try {
            message = new JSONObject().put("status", status).put("detail", detail).toString();
        } catch (JSONException e) {
            message = detail;
        }
        deliver(event, RESULT_ERROR, new Throwable(message));
    }

    private static void deliver(int event, int result, Object data) {
        worker.execute(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
