/*
 * After each text change, tints the done icon of the vault PIN keyboard white when the PIN field
 * holds exactly four characters, and gray otherwise.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.R;

public class CalculatorPinWatcher implements TextWatcher {
    public final Calculator_Activity activity;

    public CalculatorPinWatcher(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the length from outputVaultText rather than from the changed text passed in. For
        // example, three digits stay gray, a fourth turns the icon white, and a fifth makes it
        // gray again.
        if (activity.outputVaultText.getText().length() == 4)
            activity.doneKeyboardIcon.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
        else
            activity.doneKeyboardIcon.setColorFilter(activity.getResources().getColor(R.color.Gray), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override public void afterTextChanged(Editable editable) {}
}
