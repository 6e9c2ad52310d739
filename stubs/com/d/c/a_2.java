// Stand-in for the NineOldAndroids ViewHelper: sets the view's own animated properties.
package com.d.c;

import android.view.View;

public final class a_2 {

    private a_2() {
    }

    /** setAlpha */
    public static void a(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** setRotation */
    public static void b(View view, float rotation) {
        view.setRotation(rotation);
    }

    /** setRotationX */
    public static void c(View view, float rotationX) {
        view.setRotationX(rotationX);
    }

    /** setRotationY */
    public static void d(View view, float rotationY) {
        view.setRotationY(rotationY);
    }

    /** setScaleX */
    public static void e(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    /** setScaleY */
    public static void f(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    /** setTranslationX */
    public static void g(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    /** setTranslationY */
    public static void h(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
