// Working replacement of de.mrapp.android.tabswitcher.view.TabSwitcherButton (not served here): a button
// that shows the number of tabs.
package de.mrapp.android.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TabSwitcherButton extends AppCompatTextView {

    public TabSwitcherButton(Context context) {
        this(context, null);
    }

    public TabSwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setCount(0);
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
    }
}
