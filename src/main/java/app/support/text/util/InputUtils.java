package app.support.text.util;

import android.widget.TextView;

/** Stand-ins for compiler-made string helpers. */
public class InputUtils {

    /** new StringBuilder(s), the start of an inlined concatenation. */
    public static StringBuilder asBuilder(String s) {
        return new StringBuilder(s);
    }

    /** The length of the view's text (EditText included). */
    public static int getTextLength(TextView view) {
        return view.getText().toString().length();
    }
}
