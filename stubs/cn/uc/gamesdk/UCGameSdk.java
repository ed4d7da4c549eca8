// Stand-in for the channel's SDK, a sign-in and billing service (outside code that no registry
// serves; not rebuilt): its dialogs sign in and exit here, and no money moves. It answers through
// events, each delivered to the registered receivers' @Subscribe methods of that number.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UCGameSdk {

    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    /** The orders this SDK created, and whether each is paid. */
    private final Map<String, Boolean> orders = new HashMap<>();
    private boolean inited;
    private String account;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Raises 1 for a game id above 0, else 2 with a message. */
    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        ParamInfo info = (ParamInfo) params.get("gameParams");
        inited = info.getGameId() > 0;
        if (!inited) {
            raise(2, "gameId " + info.getGameId() + " is not valid");
            return;
        }
        activity.setRequestedOrientation(info.getOrientation() == UCOrientation.LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        raise(1);
    }

    /** The sign-in dialog: an account raises 4 with a new session id, an empty one or cancel raises 5. */
    public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        final EditText field = new EditText(activity);
        field.setHint("九游账号");
        new AlertDialog.Builder(activity).setTitle("九游登录").setView(field).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String name = field.getText().toString().trim();
                    if (name.isEmpty()) {
                        raise(5, "账号为空");
                    } else {
                        account = name;
                        raise(4, UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> raise(5, "取消登录"))
                .show();
    }

    /** Raises 13 when an account is signed in, else 14. */
    public void logout(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        if (account == null) {
            raise(14);
        } else {
            account = null;
            raise(13);
        }
    }

    /** Creates an unpaid order (event 7); the pay page then closes (event 8). */
    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        Object amount = params.get("amount");
        if (amount == null) {
            throw new IllegalArgumentException("amount is missing");
        }
        Double.parseDouble(amount.toString());
        if (TextUtils.isEmpty((String) params.get("cpOrderId"))) {
            throw new IllegalArgumentException("cpOrderId is empty");
        }
        OrderInfo order = new OrderInfo(UUID.randomUUID().toString());
        orders.put(order.getOrderId(), false);
        raise(7, order);
        raise(8, order);
    }

    /** Whether an order of this SDK is paid; null for an order it does not know. */
    public Boolean orderPaid(String orderId) {
        return orders.get(orderId);
    }

    /** Marks an order paid. Nothing in the app calls it: only a test's own call. */
    public void markPaid(String orderId) {
        orders.replace(orderId, true);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Log.d("UCGameSdk", "submitRoleData " + entry.getKey() + "=" + entry.getValue());
        }
    }

    /** The exit dialog: confirm raises 15, cancel raises 16. */
    public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        new AlertDialog.Builder(activity).setTitle("退出游戏？").setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> raise(15, "exit"))
                .setNegativeButton("取消", (dialog, which) -> raise(16, "cancel"))
                .show();
    }

    private void check(Activity activity) throws AliNotInitException, AliLackActivityException {
        if (!inited) {
            throw new AliNotInitException();
        }
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    /** Delivers an event to each receiver's @Subscribe methods of that number. */
    public void raise(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
            }
        }
    }
}
