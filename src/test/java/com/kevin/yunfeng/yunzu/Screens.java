/*
 * Draws the activity's decor view into an ARGB_8888 bitmap of the view's current size. It then
 * writes that bitmap as a full-quality PNG named name.png into the directory given by the
 * screens.dir system property, or target/screens, and returns the file.
 */
package com.kevin.yunfeng.yunzu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves what an activity's window shows as a PNG under target/screens (needs GraphicsMode NATIVE). */
public final class Screens {

    public static File save(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The view must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        // The result of mkdirs is ignored, so an existing directory is simply reused and a PNG
        // with the same name is overwritten.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Screens() {
    }
}
