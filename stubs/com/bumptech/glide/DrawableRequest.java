// Stand-in for Glide's request builder: options, then into(ImageView) shows the model.
// A resource id is set directly; a URL is fetched with HttpURLConnection off the main thread, decoded with
// BitmapFactory, run through the transformations and set on the main thread (placeholder while loading,
// error drawable on failure). Only the latest request made for a view is shown in it.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DrawableRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService FETCHERS = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-fetch");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request per view; read and written on the main thread only. */
    private static final Map<ImageView, DrawableRequest> LATEST = new WeakHashMap<>();

    private final Object model;
    private boolean centerCrop;
    private boolean crossFade;
    private int crossFadeMillis = 300;
    private int placeholderId;
    private int errorId;
    private Transformation[] transformations = new Transformation[0];

    DrawableRequest(Object model) {
        this.model = model;
    }

    /** Centre crop: the picture fills the view, cut to fit. */
    public DrawableRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Cross-fade a fetched picture in, over the default time. */
    public DrawableRequest crossFade() {
        crossFade = true;
        return this;
    }

    /** Cross-fade a fetched picture in over the given milliseconds. */
    public DrawableRequest crossFade(int millis) {
        crossFade = true;
        crossFadeMillis = millis;
        return this;
    }

    /** Placeholder drawable shown while a URL loads. */
    public DrawableRequest placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    /** Error drawable shown when a URL can't be loaded. */
    public DrawableRequest error(int resId) {
        errorId = resId;
        return this;
    }

    /** Transformations applied, in order, to a fetched picture. */
    public DrawableRequest bitmapTransform(Transformation... transformations) {
        this.transformations = transformations;
        return this;
    }

    /** Shows the model in the view. Call on the main thread. */
    public void into(final ImageView view) {
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        LATEST.put(view, this);
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        final String url = model instanceof String ? (String) model : null;
        if (url == null || url.isEmpty()) {
            showError(view);
            return;
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        FETCHERS.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap != null) {
                for (Transformation transformation : transformations) {
                    bitmap = transformation.transform(bitmap);
                }
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> {
                if (LATEST.get(view) != this) {
                    return;
                }
                if (result == null) {
                    showError(view);
                    return;
                }
                view.setImageBitmap(result);
                if (crossFade) {
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setDuration(crossFadeMillis);
                }
            });
        });
    }

    private void showError(ImageView view) {
        if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
