package com.cafe.gm.net;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.cafe.gm.R;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.BaseResponseWrapper;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.RequestQueueHolder;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The one way the weitui screens talk to the app server: a Volley POST of a JSON body, answered
 * on the main thread. Shows no dialog itself, except requestWrapped (its own loading dialog) and
 * the two confirm dialogs.
 */
public class HttpHelper {

    /** Answer of a confirm dialog. */
    public interface OnDialogCloseListener {
        void onDialogCloseWithPositive();

        void onDialogCloseWithNegative();
    }

    /** Answer of requestWrapped: the server's envelope parsed into T when result is "1". */
    public abstract static class HttpCallWrapperCallback<T> {
        public void onSuccess(T responseBeanWrapper) {
        }

        public void onFailure(String message) {
        }
    }

    public static String buildUrl(Context context, String base, int code) {
        return base + "?code=" + code;
    }

    public static void request(Context context, String name, String url, BaseCallback callback) {
        request(context, name, url, null, callback);
    }

    /**
     * POSTs body as JSON (a JSONObject as its text, a String as is, any other bean through Gson,
     * none as {}), with header X-Request-Name; the answer text goes to callback.onSuccess, an
     * error's message to onFailure.
     */
    public static void request(Context context, final String name, String url, Object body, final BaseCallback callback) {
        final String json = body == null ? "{}"
                : body instanceof JSONObject || body instanceof String ? body.toString() : JsonUtil.toJson(body);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(String.valueOf(error.getMessage() == null ? error : error.getMessage()));
            }
        }) {
            @Override
            public byte[] getBody() {
                return json.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("X-Request-Name", name);
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        request.setTag(context);
        RequestQueueHolder.getRequestQueue().add(request);
    }

    /**
     * POSTs the bean with a loading dialog showing message; a result "1" answer is parsed into the
     * callback's type and passed to onSuccess, anything else toasts the server's message.
     */
    public static <T> void requestWrapped(Context context, String message, String url, Object bean,
                                          final HttpCallWrapperCallback<T> callback) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        request(context, bean.getClass().getSimpleName(), url, bean, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                dialog.dismiss();
                BaseResponseWrapper<?> envelope = JsonUtil.fromJson((String) obj, BaseResponseWrapper.class);
                if (envelope == null || !"1".equals(envelope.getResult())) {
                    onFailure(envelope == null ? "" : envelope.getMsg());
                    return;
                }
                Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                T parsed = JsonUtil.fromJson((String) obj, type);
                callback.onSuccess(parsed);
            }

            @Override
            public void onFailure(String s) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.show(s);
                callback.onFailure(s);
            }
        });
    }

    /** A confirm dialog with the message; yes/no go to the listener. */
    public static void showDialog(Context context, String message, final OnDialogCloseListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogCloseWithPositive();
                    }
                })
                .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogCloseWithNegative();
                    }
                })
                .show();
    }

    /** The confirm dialog for the server at url: the message with the address it names. */
    public static void showUrlDialog(Context context, String message, String url, OnDialogCloseListener listener) {
        showDialog(context, message + "\n" + url, listener);
    }
}
