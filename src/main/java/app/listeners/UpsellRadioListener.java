/*
 * Radio group change listener for the upsell screen. On each change, it looks up the newly checked
 * RadioButton by the id passed in.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belnorex.privacy.Activity.UpsellActivity;

public class UpsellRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final UpsellActivity activity;

    public UpsellRadioListener(UpsellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The cast assumes the id belongs to a RadioButton inside this group.
        RadioButton checkedButton = (RadioButton) radioGroup.findViewById(id);
    }
}
