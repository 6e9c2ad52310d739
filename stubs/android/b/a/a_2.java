// Stand-in for the data binding library's TextViewBindingAdapter: sets a TextView's text when it changed.
package android.b.a;

import android.text.TextUtils;
import android.widget.TextView;

public class a_2 {

    public static void a(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
