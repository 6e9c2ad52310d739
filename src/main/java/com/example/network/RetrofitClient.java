/*
 * Turns an annotated service interface into a dynamic proxy, and each call on it yields a lazy
 * Observable over one blocking HttpURLConnection GET. A call goes from create to the proxy handler
 * and then to call, which checks the method and builds the URL at once; get runs only on
 * subscription and parses with the single Gson this singleton holds. Every subscription runs get
 * again, so each one makes its own request.
 */
package com.example.network;

import com.example.util.JSONField;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.app.YunZuApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Builds service interfaces from their annotations: a method marked {@link GET} is an HTTP GET whose
 * {@link Url} argument is the path after the base URL (the string resource api_base_url) and whose
 * {@link Query} arguments are the query parameters, all of them sent, an empty or null value as
 * "name=". The reply is JSON read with Gson into the type argument of the method's Observable return
 * type, each field under the key its {@link JSONField} names. Nothing is sent until the returned
 * observable is subscribed.
 */
public class RetrofitClient {

    /**
     * Timeouts in milliseconds: 10 s to connect, then 15 s to wait for data.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 15000;

    private static RetrofitClient instance;

    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    JSONField jsonField = field.getAnnotation(JSONField.class);
                    return jsonField != null ? jsonField.name() : field.getName();
                }
            })
            .create();

    private RetrofitClient() {
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * service must be an interface, or Proxy.newProxyInstance throws IllegalArgumentException. The
     * cast holds because the proxy implements service alone.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> call(method, args));
    }

    /**
     * Both checks throw as soon as the proxy method is invoked, before any Observable exists, not
     * later through onError.
     */
    private Observable<Object> call(Method method, Object[] args) {
        if (method.getAnnotation(GET.class) == null) {
            throw new IllegalArgumentException("Only GET methods are supported: " + method);
        }
        Type returnType = method.getGenericReturnType();
        if (!(returnType instanceof ParameterizedType) || ((ParameterizedType) returnType).getRawType() != Observable.class) {
            throw new IllegalArgumentException("Return type must be Observable<T>: " + method);
        }
        // For Observable<List<Item>> this is List<Item>, with its type argument kept so that Gson
        // builds elements of the right class.
        final Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        final String url = buildUrl(method, args);
        // The URL is fixed now from this call's arguments. The request waits for subscription, and
        // any exception thrown by get reaches the subscriber's onError.
        return Observable.fromCallable(() -> get(url, responseType));
    }

    private String buildUrl(Method method, Object[] args) {
        String path = "";
        StringBuilder query = new StringBuilder();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        // With no parameters the proxy passes args as null, but the annotation array is then
        // empty, so the loop never reads args. If several parameters carry @Url, the last one
        // wins.
        for (int i = 0; i < parameterAnnotations.length; i++) {
            Object value = args[i];
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Url) {
                    path = value == null ? "" : value.toString();
                } else if (annotation instanceof Query) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    query.append(encode(((Query) annotation).value())).append('=')
                            .append(encode(value == null ? "" : value.toString()));
                }
            }
        }

        String baseUrl = YunZuApplication.getInstance().getString(R.string.api_base_url);
        StringBuilder url = new StringBuilder(baseUrl);
        // Drops one leading slash when the base URL already ends in one: base "b/" with path
        // "/list" gives "b/list".
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        url.append(path);
        if (query.length() > 0) {
            // The path may carry its own query. "list?page=1" plus the query "city=x" gives
            // "list?page=1&city=x", while "list?" gets no '&' and becomes "list?city=x".
            int questionMark = url.indexOf("?");
            if (questionMark < 0) {
                url.append('?');
            } else if (questionMark != url.length() - 1 && url.charAt(url.length() - 1) != '&') {
                url.append('&');
            }
            url.append(query);
        }
        return url.toString();
    }

    private Object get(String url, Type responseType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // The reader is closed before the finally block disconnects, whether parsing succeeds
            // or throws.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, responseType);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            // Every Java platform must support UTF-8, so the wrapped exception is not expected.
            // Spaces are encoded as '+'.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
