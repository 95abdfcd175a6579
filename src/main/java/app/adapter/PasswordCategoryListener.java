/*
 * Opens the screen for one password category when a grid card is tapped. Index 0 to 4 start the
 * card, bank, social, email and other activities, and any other index does nothing. This is the
 * same order in which PasswordAdapter counts entries, so each row's label, badge and destination
 * line up.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Password.Bank_Activity;
import com.belnorex.privacy.Activity.Password.Card_Activity;
import com.belnorex.privacy.Activity.Password.Email_Activity;
import com.belnorex.privacy.Activity.Password.Other_Activity;
import com.belnorex.privacy.Activity.Password.Social_Activity;

public class PasswordCategoryListener implements View.OnClickListener {
    public final PasswordAdapter adapter;
    /**
     * Row position passed in by PasswordAdapter at bind time.
     */
    public final int index;

    public PasswordCategoryListener(PasswordAdapter passwordAdapter, int index) {
        this.adapter = passwordAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (this.index == 0) {
            adapter.activity.startActivity(new Intent(adapter.activity, Card_Activity.class));
        } else if (this.index == 1) {
            adapter.activity.startActivity(new Intent(adapter.activity, Bank_Activity.class));
        } else if (this.index == 2) {
            adapter.activity.startActivity(new Intent(adapter.activity, Social_Activity.class));
        } else if (this.index == 3) {
            adapter.activity.startActivity(new Intent(adapter.activity, Email_Activity.class));
        } else if (this.index == 4) {
            adapter.activity.startActivity(new Intent(adapter.activity, Other_Activity.class));
        }
    }
}
