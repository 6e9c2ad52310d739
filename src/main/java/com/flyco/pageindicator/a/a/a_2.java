package com.flyco.pageindicator.a.a;

import android.view.View;
import android.view.animation.Interpolator;

import com.d.a.c_2;

public abstract class a_2 {

	public interface a_3 {

		void a(com.d.a.a_2 animator);

		void b(com.d.a.a_2 animator);

		void c(com.d.a.a_2 animator);

	}

	protected long a = 200;
	protected c_2 b = new c_2();

	private long d;
	private Interpolator c;
	private a_3 e;

	// Restores the view's animated properties to their default values
	public static void c(View view) {
		com.d.c.a_2.a(view, 1.0F);
		com.d.c.a_2.e(view, 1.0F);
		com.d.c.a_2.f(view, 1.0F);
		com.d.c.a_2.g(view, 0.0F);
		com.d.c.a_2.h(view, 0.0F);
		com.d.c.a_2.b(view, 0.0F);
		com.d.c.a_2.d(view, 0.0F);
		com.d.c.a_2.c(view, 0.0F);
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public a_2 a(Interpolator interpolator) {
		this.c = interpolator;
		return this;
	}

	public abstract void a(View view);

	/**
	 * Resets the view to default values before a(view) runs, so each run starts from the same
	 * state rather than from whatever an earlier run left on the view.
	 */
	protected void b(final View view) {

		c(view);

		a(view);

		b.c(a);

		// While c is null, b.a is never called with an interpolator.
		if (c != null) {
			b.a(c);
		}

		if (d > 0) {
			b.b(d);
		}

		if (e != null) {
			b.a(new com.d.a.a_2.a_3() {

				@Override
				public void a(com.d.a.a_2 animator) {
					e.a(animator);
				}

				@Override
				public void b(com.d.a.a_2 animator) {
					e.b(animator);
				}

				@Override
				public void c(com.d.a.a_2 animator) {
					e.c(animator);
				}
			});
		}

		b.a(view);
		b.a();
	}

	public void d(View view) {
		b(view);
	}
}
