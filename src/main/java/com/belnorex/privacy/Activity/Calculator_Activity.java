/*
 * Runs a screen with two keypads, a digit-only PIN pad and an arithmetic calculator, and uses
 * whichever one is active to unlock, set or change the password kept through Prefrancemanager.
 * onCreate reads the stored flags and the intent extra "type" into calendarMode, vaultEnabled,
 * passwordStage and screenType, finds the views and registers this activity as the click listener
 * of both keypads. onClick branches first on calendarMode, which picks the keypad, and then on
 * vaultEnabled, which picks between normal use (unlock or live calculation) and an
 * enter-then-confirm password flow that holds its first entry in firstPassword. Calculator edits
 * go through appendDigit, appendOperator, updateResult and extractOperand, which share hasDecimal,
 * resultShown and lastOperand.
 */
package com.belnorex.privacy.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.listeners.RemoteConfigActivity;
import app.listeners.CalculatorLongClickListener;
import app.listeners.CalculatorPinWatcher;
import app.listeners.CalculatorEnableListener;
import app.listeners.CalculatorLockListener;
import app.listeners.CalculatorDisableListener;
import app.listeners.CalculatorRecoveryClickListener;
import app.listeners.CalculatorRecoveryTapListener;
import app.listeners.CalculatorClearListener;
import app.util.MaskingTransformation;
import app.vault.core.ads.AdManager;
import app.util.AppConstants;
import analytics.Analytics;
import app.support.text.util.InputUtils;
import script.engine.JsEvaluator;
import script.engine.ScriptEngineProvider;
import script.engine.ScriptContext;

import java.math.BigDecimal;

/**
 * The activity is its own View.OnClickListener, so one onClick serves every key of both keypads
 * and tells them apart by view id together with calendarMode and vaultEnabled; the helper
 * listeners from app.listeners are each handed this activity.
 */
public class Calculator_Activity extends RemoteConfigActivity implements View.OnClickListener {

    /**
     * calendarMode decides which keypad onClick handles: false sends every click to the PIN-pad
     * branch, true to the calculator branch. It starts from the "calenderScreen" preference and is
     * flipped by switchImage. dialogShown lets the help dialog open at most once per activity
     * instance.
     */
    public boolean calendarMode = false, dialogShown = false;
    /**
     * Trailing operator and operand of the input as captured by extractOperand, for example "+3.5"
     * from "12+3.5"; appendOperator empties it, and updateResult reads it only when resultShown is
     * true.
     */
    public String lastOperand = "";
    /**
     * hasDecimal tells whether the number being typed already has a '.', so the dot key adds at
     * most one per number; an operator resets it. resultShown is set by updateResult after a
     * result is computed and cleared by most edits.
     */
    public boolean hasDecimal = false, resultShown = false;
    public TextView clearButton, multiplyButton, minusButton, plusButton, equalButton, suggestText, dotButton;
    public TextView percentButton, divideButton;
    public TextView zeroButton, oneButton, twoButton, threeButton,
            fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, outputText, inputText;
    public TextView zeroVaultButton, oneVaultButton, twoVaultButton, threeVaultButton,
            fourVaultButton, fiveVaultButton, sixVaultButton, sevenVaultButton;
    public TextView eightVaultButton, nineVaultButton, outputVaultText;
    public TextView plusMinusButton, passwordTitle;
    public ImageView clearVaultButton, resetButton, resetVaultButton, switchImage, doneKeyboardIcon;
    /**
     * Stays null when the ScriptContext has no "js" provider; it is built once in onCreate and
     * used only by updateResult.
     */
    public JsEvaluator evaluator;

    /**
     * First password entry held between the entry and its confirmation, or briefly the typed old
     * password in change mode; null means nothing is held yet.
     */
    public String firstPassword = null;

    public LinearLayout vaultLayout, calendarLayout, topLayout;
    /**
     * passwordStage comes from the intent extra "type": 0 means a new password is entered and
     * confirmed, 1 means the old password must be checked first, and 2 is turned into 0 in
     * onCreate. screenType keeps the original extra so the step after saving can be chosen: 0
     * opens Recovery_Question_Activity, 1 goes back and shows an ad, 2 shows an ad.
     */
    public int passwordStage, screenType;
    /**
     * True while a stored password exists and input is checked against it; false while a password
     * is being set or changed. It is auto-unboxed in each if test.
     */
    public Boolean vaultEnabled = Boolean.valueOf(true);

    public AdManager adManager;
    public Dialog howItWorksDialog;

    @Override
    public void onClick(View v) {
        // Vault keypad
        if (!calendarMode) {
            // PIN-pad branch. Every case returns, so the calculator code below never runs while
            // calendarMode is false.
            switch (v.getId()) {
                case R.id.clear_btn_vault:
                    // Removes the last character of the trimmed text; the length test keeps
                    // substring from running on an empty string.
                    if (outputVaultText.getText().toString().trim().length() > 0) {
                        outputVaultText.setText(outputVaultText.getText().toString().trim().substring(0, outputVaultText.getText().toString().trim().length() - 1));
                    }
                    return;
                case R.id.number0_btn_vault:
                    appendVaultDigit("0");
                    return;
                case R.id.number1_btn_vault:
                    appendVaultDigit("1");
                    return;
                case R.id.number2_btn_vault:
                    appendVaultDigit("2");
                    return;
                case R.id.number3_btn_vault:
                    appendVaultDigit("3");
                    return;
                case R.id.number4_btn_vault:
                    appendVaultDigit("4");
                    return;
                case R.id.number5_btn_vault:
                    appendVaultDigit("5");
                    return;
                case R.id.number6_btn_vault:
                    appendVaultDigit("6");
                    return;
                case R.id.number7_btn_vault:
                    appendVaultDigit("7");
                    return;
                case R.id.number8_btn_vault:
                    appendVaultDigit("8");
                    return;
                case R.id.number9_btn_vault:
                    appendVaultDigit("9");
                    return;
                // rl_3 is the submit key of the PIN pad.
                case R.id.rl_3:
                    // With a password in use, a match opens Home_Activity. On a mismatch with the
                    // intruder preference on, takeIntruderSelfie runs only below API 23 or when
                    // overlay permission is granted; the version test comes first because
                    // Settings.canDrawOverlays exists only from API 23.
                    if (vaultEnabled) {
                        if (!outputVaultText.getText().toString().equalsIgnoreCase("")) {
                            if (Prefrancemanager.getPassword().equals(outputVaultText.getText().toString().trim())) {
                                startActivity(new Intent(Calculator_Activity.this, Home_Activity.class));
                            } else if (Prefrancemanager.isIntruder()) {
                                if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(Calculator_Activity.this)) {
                                    AppConstants.takeIntruderSelfie(Calculator_Activity.this);
                                }
                            }
                        }
                        return;
                    }
                    // Empty input is ignored here too, so an empty password is never held or saved.
                    if (outputVaultText.getText().toString().trim().equals("")) {
                        return;
                    }
                    // Stage 0 is the two-step entry: the first submit is held in firstPassword and
                    // the field is cleared, and the second submit must equal it.
                    if (passwordStage == 0) {
                        if (firstPassword == null) {
                            firstPassword = outputVaultText.getText().toString().trim();
                            outputVaultText.setText("");
                            passwordTitle.setText("Re-enter Password");
                            return;
                        }
                        // On a match, the step chosen by screenType runs, then "pass" is saved as
                        // true and "password" as firstPassword, each followed by a commit, and
                        // vaultEnabled goes back to true so the next submit is an unlock.
                        if (outputVaultText.getText().toString().trim().equals(firstPassword)) {
                            if (screenType == 0) {
                                Intent iSecurityQuestion = new Intent(this, Recovery_Question_Activity.class);
                                iSecurityQuestion.putExtra("type", 0);
                                startActivity(iSecurityQuestion);
                            } else if (screenType == 1) {
                                onBackPressed();
                                adManager.showAd();
                            } else if (screenType == 2) {
                                adManager.showAd();
                            }
                            outputVaultText.setText("");
                            vaultEnabled = Boolean.valueOf(true);
                            Prefrancemanager.editor.putBoolean("pass", true);
                            Prefrancemanager.editor.commit();
                            Prefrancemanager.editor.putString("password", firstPassword);
                            Prefrancemanager.editor.commit();
                            Prefrancemanager.setCalenderScreen(calendarMode);
                            Toast.makeText(this, "Successfull set Password...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // firstPassword is kept on a mismatch, so only the confirmation has to be
                        // retyped.
                        Toast.makeText(this, "Please Enter Same Password...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Change mode: the entry is compared with the stored password. A match
                    // switches to stage 0 with vaultEnabled false, so the following submits take
                    // the new-password path above; a miss resets firstPassword so the next attempt
                    // is checked again.
                    if (firstPassword == null) {
                        firstPassword = outputVaultText.getText().toString().trim();
                        if (firstPassword.equals(Prefrancemanager.getPassword())) {
                            passwordStage = 0;
                            firstPassword = null;
                            outputVaultText.setText("");
                            vaultEnabled = Boolean.valueOf(false);
                            passwordTitle.setText("Enter New Password");
                            return;
                        }
                        firstPassword = null;
                        Toast.makeText(this, "Enter Correct Old Password", Toast.LENGTH_SHORT).show();
                    }
                    return;
                default:
                    return;
            }
        }
        // Calculator keypad
        if (vaultEnabled) {
            switch (v.getId()) {
                // Deletes the last character and re-evaluates what remains, resetting resultShown
                // first so updateResult works from the input rather than the shown result.
                case R.id.clear_btn:
                    if (inputText.getText().toString().trim().length() > 0) {
                        inputText.setText(inputText.getText().toString().trim().substring(0, inputText.getText().toString().trim().length() - 1));
                        resultShown = false;
                        updateResult(inputText.getText().toString());
                        // hasDecimal is recomputed from the last number of the remaining text.
                        if (inputText.getText().toString().replaceAll(".*[^0-9.]", "").contains(".")) {
                            hasDecimal = true;
                        } else {
                            hasDecimal = false;
                        }
                    } else {
                        inputText.setText("");
                        outputText.setText("");
                        hasDecimal = false;
                    }
                    resultShown = false;
                    return;
                case R.id.divide_btn:
                    if (appendOperator("\u00f7")) {
                        resultShown = false;
                    }
                    return;
                case R.id.dot_btn:
                    // After an operator the dot becomes "0.", so "3+" turns into "3+0."; after a
                    // digit a plain '.' is added; after '(', ')' or '.' nothing is added. Empty
                    // input becomes "0.".
                    boolean canAppendDot = false;
                    if (inputText.getText().length() != 0) {
                        if (!hasDecimal) {
                            if (classifyToken("" + inputText.getText().charAt(inputText.getText().length() - 1)) == 1) {
                                inputText.setText(inputText.getText() + "0.");
                                hasDecimal = true;
                                canAppendDot = true;
                            } else if (classifyToken("" + inputText.getText().charAt(inputText.getText().length() - 1)) == 0) {
                                inputText.setText(inputText.getText() + ".");
                                hasDecimal = true;
                                canAppendDot = true;
                            }
                        }
                    } else {
                        inputText.setText("0.");
                        hasDecimal = true;
                        canAppendDot = true;
                    }
                    if (canAppendDot) {
                        resultShown = false;
                    }
                    return;
                case R.id.equal_btn:
                    // "=" does not evaluate. Results are computed live after each digit; this key
                    // only compares the input with the stored password, when one is stored.
                    if (Prefrancemanager.isPass() && inputText.getText().toString().trim().equals(Prefrancemanager.getPassword())) {
                        inputText.setText("");
                        outputText.setText("");
                        // The boolean preference "qus" picks the destination: when it is true
                        // Home_Activity opens, otherwise Recovery_Question_Activity with type 0.
                        // Both fields are cleared first so the password does not stay on screen.
                        if (Prefrancemanager.sharedPreferences.getBoolean("qus", false)) {
                            startActivity(new Intent(Calculator_Activity.this, Home_Activity.class));
                        } else {
                            startActivity(new Intent(Calculator_Activity.this, Recovery_Question_Activity.class).putExtra("type", 0));
                        }
                    } else if (Prefrancemanager.isIntruder()) {
                        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(Calculator_Activity.this)) {
                            AppConstants.takeIntruderSelfie(Calculator_Activity.this);
                        }
                    }
                    return;
                case R.id.minus_btn:
                    if (appendOperator("-")) {
                        resultShown = false;
                    }
                    return;
                case R.id.multiply_btn:
                    if (appendOperator("x")) {
                        resultShown = false;
                    }
                    return;
                // Each digit is appended and the whole input is evaluated at once, so "12+3" shows
                // "=15" with no "=" press. The same pattern repeats for every digit key.
                case R.id.number0_btn:
                    if (appendDigit("0")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number1_btn:
                    if (appendDigit("1")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number2_btn:
                    if (appendDigit("2")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number3_btn:
                    if (appendDigit("3")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number4_btn:
                    if (appendDigit("4")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number5_btn:
                    if (appendDigit("5")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number6_btn:
                    if (appendDigit("6")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number7_btn:
                    if (appendDigit("7")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number8_btn:
                    if (appendDigit("8")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.number9_btn:
                    if (appendDigit("9")) {
                        resultShown = false;
                    }
                    updateResult(inputText.getText().toString());
                    return;
                case R.id.persantage_btn:
                    if (appendOperator("%")) {
                        resultShown = false;
                    }
                    return;
                case R.id.plus_btn:
                    if (appendOperator("+")) {
                        resultShown = false;
                    }
                    return;
                // Toggles a leading '-' on the whole expression: "5+3" becomes "-5+3" and "-5+3"
                // becomes "5+3". Empty input stays empty, and the result is not recomputed here.
                case R.id.plus_minus:
                    StringBuilder inversePlusMinus = new StringBuilder();
                    if (inputText.getText().toString().trim().length() > 0) {
                        inversePlusMinus.append(inputText.getText().toString().trim());
                        if (String.valueOf(inputText.getText().toString().trim().charAt(0)).equals("-")) {
                            inversePlusMinus.deleteCharAt(0);
                        } else {
                            inversePlusMinus.insert(0, "-");
                        }
                    }
                    inputText.setText(inversePlusMinus.toString());
                    inversePlusMinus.setLength(0);
                    return;
                default:
                    return;
            }
        }
        // Password setup on the calculator keypad
        if (v.getId() == R.id.equal_btn) {
            if (passwordStage == 0) {
                if (inputText.getText().toString().trim().length() == 4) {
                    if (firstPassword == null) {
                        // The first entry is held and moved to outputText. Masking is removed from
                        // inputText, so the confirmation is typed in plain view while outputText
                        // keeps whatever transformation onCreate gave it.
                        firstPassword = inputText.getText().toString().trim();
                        outputText.setText(firstPassword);
                        inputText.setText("");
                        inputText.setTransformationMethod(null);
                        suggestText.setText("Enter your password again, then press = button");
                        Toast.makeText(this, "Re-enter Password...", Toast.LENGTH_SHORT).show();
                    } else if (inputText.getText().toString().trim().equals(firstPassword)) {
                        if (screenType == 0) {
                            Intent iSecurityQuestion = new Intent(this, Recovery_Question_Activity.class);
                            iSecurityQuestion.putExtra("type", 0);
                            startActivity(iSecurityQuestion);
                        } else if (screenType == 1) {
                            onBackPressed();
                            adManager.showAd();
                        } else if (screenType == 2) {
                            adManager.showAd();
                        }
                        inputText.setText("");
                        outputText.setText("");
                        vaultEnabled = Boolean.valueOf(true);
                        Prefrancemanager.editor.putBoolean("pass", true);
                        Prefrancemanager.editor.commit();
                        Prefrancemanager.editor.putString("password", firstPassword);
                        Prefrancemanager.editor.commit();
                        Prefrancemanager.setCalenderScreen(calendarMode);
                        topLayout.setVisibility(View.GONE);
                        inputText.setTransformationMethod(null);
                        outputText.setTransformationMethod(null);
                        Toast.makeText(this, "Successfull set Password...", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Same Password enter...", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (inputText.getText().toString().trim().length() == 4 && firstPassword == null) {
                firstPassword = inputText.getText().toString().trim();
                if (firstPassword.equals(Prefrancemanager.getPassword())) {
                    passwordStage = 0;
                    firstPassword = null;
                    inputText.setText("");
                    outputText.setText("");
                    vaultEnabled = Boolean.valueOf(false);
                    Toast.makeText(this, "Enter New Password...", Toast.LENGTH_SHORT).show();
                } else {
                    firstPassword = null;
                    Toast.makeText(this, "Enter Correct Old Password", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The setup branch does not return, so clear and digit keys fall through to these checks;
        // "=" matches neither and ends here.
        if (v.getId() == R.id.clear_btn) {
            if (inputText.getText().toString().trim().length() > 0) {
                inputText.setText(inputText.getText().toString().trim().substring(0, inputText.getText().toString().trim().length() - 1));
            }
        }
        // Digits are accepted only while the trimmed input has fewer than four characters, which
        // caps the entry at four. No result is computed in this mode, and operator and dot keys do
        // nothing. A leading zero is kept, so "0" then "5" gives "05".
        if (inputText.getText().toString().trim().length() < 4) {
            switch (v.getId()) {
                case R.id.number0_btn:
                    if (appendDigit("0")) {
                        resultShown = false;
                    }
                    break;
                case R.id.number1_btn:
                    if (appendDigit("1")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number2_btn:
                    if (appendDigit("2")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number3_btn:
                    if (appendDigit("3")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number4_btn:
                    if (appendDigit("4")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number5_btn:
                    if (appendDigit("5")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number6_btn:
                    if (appendDigit("6")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number7_btn:
                    if (appendDigit("7")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number8_btn:
                    if (appendDigit("8")) {
                        resultShown = false;
                        break;
                    }
                    break;
                case R.id.number9_btn:
                    if (appendDigit("9")) {
                        resultShown = false;
                        break;
                    }
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_calculator);
        this.adManager = AdManager.getInstance(this);
        calendarLayout = findViewById(R.id.layout_Calender);
        vaultLayout = findViewById(R.id.layout_vault);
        // Defaults to false, so with no saved preference the PIN pad is shown first.
        calendarMode = Prefrancemanager.sharedPreferences.getBoolean("calenderScreen", false);
        switchImage = findViewById(R.id.switch_img);
        doneKeyboardIcon = findViewById(R.id.iv_done_keyboard);
        // Switching keypads in either direction clears all three text fields and any held
        // firstPassword, resets the calculator flags, and takes vaultEnabled from isPass again;
        // passwordStage is left unchanged. The fields it touches are assigned later in onCreate,
        // which is fine because this runs only on a click.
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarMode) {
                    calendarMode = false;
                    vaultLayout.setVisibility(View.VISIBLE);
                    outputVaultText.setText("");
                    calendarLayout.setVisibility(View.GONE);
                    inputText.setText("");
                    outputText.setText("");
                    outputVaultText.setText("");
                    hasDecimal = false;
                    resultShown = false;
                    firstPassword = null;
                    if (Prefrancemanager.isPass()) {
                        vaultEnabled = Boolean.valueOf(true);
                    } else {
                        vaultEnabled = Boolean.valueOf(false);
                    }

                } else {
                    calendarMode = true;
                    vaultLayout.setVisibility(View.GONE);
                    inputText.setText("");
                    outputText.setText("");
                    outputVaultText.setText("");
                    hasDecimal = false;
                    resultShown = false;
                    firstPassword = null;
                    calendarLayout.setVisibility(View.VISIBLE);
                    if (Prefrancemanager.isPass()) {
                        vaultEnabled = Boolean.valueOf(true);
                    } else if (!dialogShown) {
                        dialogShown = true;
                        howItWorksDialog = new Dialog(Calculator_Activity.this, R.style.WideDialog);
                        howItWorksDialog.setContentView(R.layout.dialog_howitwork);
                        howItWorksDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        ImageView cancle = howItWorksDialog.findViewById(R.id.close);
                        Button ok = howItWorksDialog.findViewById(R.id.ok);
                        Button cancleBtn = howItWorksDialog.findViewById(R.id.cancle);
                        cancleBtn.setOnClickListener(new CalculatorEnableListener(Calculator_Activity.this));
                        cancle.setOnClickListener(new CalculatorLockListener(Calculator_Activity.this));
                        ok.setOnClickListener(new CalculatorDisableListener(Calculator_Activity.this));
                        howItWorksDialog.show();
                        // With cancelable false, the back key and touches outside the dialog do
                        // not cancel it.
                        howItWorksDialog.setCancelable(false);
                    }
                }
            }
        });
        // Initial visibility follows calendarMode, so the last saved keypad is shown.
        if (calendarMode) {
            calendarLayout.setVisibility(View.VISIBLE);
            vaultLayout.setVisibility(View.GONE);
        } else {
            calendarLayout.setVisibility(View.GONE);
            vaultLayout.setVisibility(View.VISIBLE);
        }
        topLayout = findViewById(R.id.li_top);
        inputText = findViewById(R.id.input_text);
        outputText = findViewById(R.id.output_text);
        suggestText = findViewById(R.id.txt_suggest);

        Analytics.getInstance().logEvent("Create Calculator_Activity");
        getIntent().getData();
        // With a stored password, switchImage is hidden so the keypad cannot be changed, topLayout
        // is hidden and both calculator fields show plain text. Without one, the switch and
        // topLayout are shown and both fields are masked by MaskingTransformation.
        if (Prefrancemanager.isPass()) {
            vaultEnabled = Boolean.valueOf(true);
            this.switchImage.setVisibility(View.GONE);
        } else {
            vaultEnabled = Boolean.valueOf(false);
            this.switchImage.setVisibility(View.VISIBLE);
        }
        if (Prefrancemanager.isPass()) {
            topLayout.setVisibility(View.GONE);
            vaultEnabled = Boolean.valueOf(true);
            inputText.setTransformationMethod(null);
            outputText.setTransformationMethod(null);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            inputText.setTransformationMethod(new MaskingTransformation());
            outputText.setTransformationMethod(new MaskingTransformation());
        }
        // The extra defaults to 0. Type 1 asks for the old password with vaultEnabled false. Type
        // 2 keeps screenType 2 but sets passwordStage to 0, so a new password is entered directly
        // with masking on. Type 0 leaves vaultEnabled as isPass set it, so with no stored password
        // the setup path runs and ends in Recovery_Question_Activity.
        this.passwordStage = getIntent().getIntExtra("type", 0);
        this.screenType = this.passwordStage;
        if (this.passwordStage == 1) {
            this.vaultEnabled = Boolean.valueOf(false);
            Toast.makeText(this, "Enter Old Password...!", Toast.LENGTH_SHORT).show();
        } else if (this.passwordStage == 2) {
            this.vaultEnabled = Boolean.valueOf(false);
            this.passwordStage = 0;
            this.topLayout.setVisibility(View.VISIBLE);
            this.suggestText.setText("Enter a 4-digit password and press the = button");
            this.inputText.setTransformationMethod(new MaskingTransformation());
            this.outputText.setTransformationMethod(new MaskingTransformation());
            Toast.makeText(this, "Enter New Password...!", Toast.LENGTH_SHORT).show();
        }
        // The evaluator is created from the "js" engine of a fresh ScriptContext and initialised
        // with that context's scriptScope and 200.
        ScriptContext ctx = new ScriptContext();
        ScriptEngineProvider provider = (ScriptEngineProvider) ctx.engines.get("js");
        JsEvaluator evaluatorTemp = null;
        if (provider != null) {
            evaluatorTemp = provider.create();
            evaluatorTemp.init(ctx.scriptScope, 200);

        }
        evaluator = evaluatorTemp;

        this.clearButton = (TextView) findViewById(R.id.clear_btn);
        this.topLayout = (LinearLayout) findViewById(R.id.li_top);
        this.percentButton = (TextView) findViewById(R.id.persantage_btn);
        this.divideButton = (TextView) findViewById(R.id.divide_btn);
        this.multiplyButton = (TextView) findViewById(R.id.multiply_btn);
        this.minusButton = (TextView) findViewById(R.id.minus_btn);
        this.plusButton = (TextView) findViewById(R.id.plus_btn);
        this.equalButton = (TextView) findViewById(R.id.equal_btn);


        this.dotButton = (TextView) findViewById(R.id.dot_btn);

        this.zeroButton = (TextView) findViewById(R.id.number0_btn);
        this.oneButton = (TextView) findViewById(R.id.number1_btn);
        this.twoButton = (TextView) findViewById(R.id.number2_btn);
        this.threeButton = (TextView) findViewById(R.id.number3_btn);
        this.fourButton = (TextView) findViewById(R.id.number4_btn);
        this.fiveButton = (TextView) findViewById(R.id.number5_btn);
        this.sixButton = (TextView) findViewById(R.id.number6_btn);
        this.sevenButton = (TextView) findViewById(R.id.number7_btn);
        this.eightButton = (TextView) findViewById(R.id.number8_btn);
        this.nineButton = (TextView) findViewById(R.id.number9_btn);
        this.plusMinusButton = (TextView) findViewById(R.id.plus_minus);
        this.resetButton = (ImageView) findViewById(R.id.reset);
        this.resetVaultButton = (ImageView) findViewById(R.id.reset_valut);
        // Reset buttons are shown only when a password exists; onResume repeats this check.
        if (Prefrancemanager.isPass()) {
            resetButton.setVisibility(View.VISIBLE);
            resetVaultButton.setVisibility(View.VISIBLE);
        } else {
            resetButton.setVisibility(View.GONE);
            resetVaultButton.setVisibility(View.GONE);
        }
        this.resetButton.setOnClickListener(new CalculatorRecoveryClickListener(this));
        resetVaultButton.setOnClickListener(new CalculatorRecoveryTapListener(this));
        this.outputText = (TextView) findViewById(R.id.output_text);
        this.inputText = (TextView) findViewById(R.id.input_text);
        this.outputVaultText = (TextView) findViewById(R.id.output_text_vault);
        this.clearVaultButton = (ImageView) findViewById(R.id.clear_btn_vault);
        this.passwordTitle = (TextView) findViewById(R.id.txt_password_title);
        this.doneKeyboardIcon = (ImageView) findViewById(R.id.iv_done_keyboard);
        // rl_3 and every key of both keypads share this activity's onClick, which tells them apart
        // by id and mode.
        RelativeLayout rl3 = findViewById(R.id.rl_3);
        rl3.setOnClickListener(this);

        this.zeroVaultButton = (TextView) findViewById(R.id.number0_btn_vault);
        this.oneVaultButton = (TextView) findViewById(R.id.number1_btn_vault);
        this.twoVaultButton = (TextView) findViewById(R.id.number2_btn_vault);
        this.threeVaultButton = (TextView) findViewById(R.id.number3_btn_vault);
        this.fourVaultButton = (TextView) findViewById(R.id.number4_btn_vault);
        this.fiveVaultButton = (TextView) findViewById(R.id.number5_btn_vault);
        this.sixVaultButton = (TextView) findViewById(R.id.number6_btn_vault);
        this.sevenVaultButton = (TextView) findViewById(R.id.number7_btn_vault);
        this.eightVaultButton = (TextView) findViewById(R.id.number8_btn_vault);
        this.nineVaultButton = (TextView) findViewById(R.id.number9_btn_vault);
        this.zeroVaultButton.setOnClickListener(this);
        this.oneVaultButton.setOnClickListener(this);
        this.twoVaultButton.setOnClickListener(this);
        this.threeVaultButton.setOnClickListener(this);
        this.fourVaultButton.setOnClickListener(this);
        this.fiveVaultButton.setOnClickListener(this);
        this.sixVaultButton.setOnClickListener(this);
        this.sevenVaultButton.setOnClickListener(this);
        this.eightVaultButton.setOnClickListener(this);
        this.nineVaultButton.setOnClickListener(this);
        this.clearVaultButton.setOnClickListener(this);
        // Long presses on both clear keys and text changes in the PIN field go to separate
        // listener classes, each given this activity.
        this.clearVaultButton.setOnLongClickListener(new CalculatorLongClickListener(this));
        // SRC_IN tints the icon's drawn pixels with the Gray color resource and keeps its shape.
        this.doneKeyboardIcon.setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_IN);
        this.outputVaultText.addTextChangedListener(new CalculatorPinWatcher(this));
        this.clearButton.setOnClickListener(this);
        this.percentButton.setOnClickListener(this);
        this.divideButton.setOnClickListener(this);
        this.multiplyButton.setOnClickListener(this);
        this.minusButton.setOnClickListener(this);
        this.plusButton.setOnClickListener(this);
        this.equalButton.setOnClickListener(this);


        this.dotButton.setOnClickListener(this);


        this.zeroButton.setOnClickListener(this);
        this.oneButton.setOnClickListener(this);
        this.twoButton.setOnClickListener(this);
        this.threeButton.setOnClickListener(this);
        this.fourButton.setOnClickListener(this);
        this.fiveButton.setOnClickListener(this);
        this.sixButton.setOnClickListener(this);
        this.sevenButton.setOnClickListener(this);
        this.eightButton.setOnClickListener(this);
        this.nineButton.setOnClickListener(this);
        this.plusMinusButton.setOnClickListener(this);
        this.clearButton.setOnLongClickListener(new CalculatorClearListener(this));
    }

    /**
     * Appends a digit according to the class of the last character and returns whether it did.
     * Empty input, a lone "0", '(', a digit, an operator or '.' take the digit as is. After ')' or
     * '%' an "x" is put in first, so "5%" then "3" gives "5%x3", which evaluates to 0.15. Any
     * other last character appends nothing and returns false. The '%' test must come before the
     * general operator branch, because classifyToken treats '%' as an operator.
     */
    public final boolean appendDigit(String token) {
        TextView textView;
        StringBuilder stringBuilder;
        int inputLength = inputText.getText().length();
        if (inputLength > 0) {
            String temp = "" + inputText.getText().charAt(inputLength - 1);
            int type = classifyToken(temp);
            if (inputLength == 1 && type == 0 && temp.equals("0")) {
                textView = inputText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(inputText.getText());
                stringBuilder.append(token);
                textView.setText(stringBuilder.toString());
                return true;
            } else if (type == 2) {
                textView = inputText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(inputText.getText());
                stringBuilder.append(token);
                textView.setText(stringBuilder.toString());
                return true;
            } else if (type == 3 || temp.equals("%")) {
                textView = inputText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(inputText.getText());
                stringBuilder.append("x");
                stringBuilder.append(token);
                textView.setText(stringBuilder.toString());
                return true;
            } else if (type == 0 || type == 1 || type == 4) {
                textView = inputText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(inputText.getText());
                stringBuilder.append(token);
                textView.setText(stringBuilder.toString());
                return true;
            }
        } else {
            textView = inputText;
            stringBuilder = new StringBuilder();
            stringBuilder.append(inputText.getText());
            stringBuilder.append(token);
            textView.setText(stringBuilder.toString());
            return true;
        }
        return false;
    }

    /**
     * Refuses an operator on empty input without a message, so an expression cannot start with
     * one, not even '-'. It also refuses, with "Wrong format", when the last character is already
     * an operator. '%' is allowed only after a digit, so "5." then '%' is refused, while other
     * operators follow any non-operator, so "3." then '+' gives "3.+". A successful append resets
     * the per-number state, but no result is computed until the next digit.
     */
    public final boolean appendOperator(String token) {
        int inputLength = inputText.getText().length();
        if (inputLength > 0) {
            String last = "" + inputText.getText().charAt(inputLength - 1);
            if (!last.equals("+") && !last.equals("-") && !last.equals("x") && !last.equals("\u00f7") && !last.equals("%")) {
                TextView textView;
                StringBuilder stringBuilder;
                if (token.equals("%") && classifyToken(last) == 0) {
                    textView = inputText;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(inputText.getText());
                    stringBuilder.append(token);
                    textView.setText(stringBuilder.toString());
                } else if (!token.equals("%")) {
                    textView = inputText;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(inputText.getText());
                    stringBuilder.append(token);
                    textView.setText(stringBuilder.toString());
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong format", Toast.LENGTH_LONG).show();
                    return false;
                }
                hasDecimal = false;
                resultShown = false;
                lastOperand = "";
                return true;
            }
            Toast.makeText(getApplicationContext(), "Wrong format", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public final void updateResult(String equation) {
        String output;
        // Drops the leading '0' characters of every number before evaluation, so none is read as
        // an octal literal. For example, "007+1" becomes "7+1", "12+030" becomes "12+30", and
        // "000" stops at "0".
        equation = equation.replaceAll("(?<![0-9.])0+(?=[0-9])", "");
        try {
            // With resultShown true, the shown result text plus lastOperand is evaluated instead
            // of the input; otherwise the trailing operand is recorded first and the input itself
            // is evaluated.
            if (resultShown) {
                output = this.outputText.getText().toString() + this.lastOperand;
            } else {
                extractOperand(equation);
                output = equation;
            }
            // Maps the display symbols to script syntax: '%' becomes "/100", 'x' becomes '*', and
            // any non-ASCII character such as '÷' becomes '/'. For example, "6÷4x2" becomes
            // "6/4*2", which gives 3, and "50%" becomes "50/100", which gives 0.5.
            output = this.evaluator.evaluate(output.replaceAll("%", "/100").replaceAll("x", "*").replaceAll("[^\\x00-\\x7F]", "/")).toString();
            // "Infinity" is passed through because BigDecimal cannot parse it. Other results are
            // rounded to 8 places with mode 4 (ROUND_HALF_UP), so 2/3 gives "0.66666667". A
            // non-numeric result such as "NaN" makes BigDecimal throw, and the catch then leaves
            // the display unchanged.
            output = output.equals("Infinity") ? output : new BigDecimal(output).setScale(8, 4).toPlainString();
            resultShown = true;
            // resultShown is already true at this point, even for a division by zero, which shows
            // the input instead of a result.
            if (output.equals("Infinity")) {
                Toast.makeText(getApplicationContext(), "Division by zero is not allowed", Toast.LENGTH_SHORT).show();
                this.outputText.setText(equation);
                return;
            } else if (!output.contains(".")) {
                return;
            } else {
                // Strips trailing zeros and then a bare point: "15.00000000" shows "=15" and
                // "0.50000000" shows "=0.5".
                this.outputText.setText("=" + output.replaceAll("\\.?0*$", ""));
                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void appendVaultDigit(String token) {
        // Appends with no length limit, unlike the calculator setup, which stops at four
        // characters.
        this.outputVaultText.setText("" + (this.outputVaultText.getText().toString() + token));
    }

    // 0 digit, 1 operator, 2 "(", 3 ")", 4 ".", -1 anything else
    public final int classifyToken(String token) {
        int result;
        try {
            // Callers pass one character, and parseInt accepts it only when it is a digit; a lone
            // "-" throws and is classified as an operator below.
            Integer.parseInt(token);
            result = 0;
        } catch (NumberFormatException e) {
            if (token.equals("+") || token.equals("-") || token.equals("x") || token.equals("\u00f7") || token.equals("%")) {
                result = 1;
            } else if (token.equals("(")) {
                result = 2;
            } else if (token.equals(")")) {
                result = 3;
            } else if (token.equals(".")) {
                result = 4;
            } else {
                result = -1;
            }
        }
        return result;
    }

    // Keeps the trailing operator and operand so they can be re-applied to the shown result
    public final void extractOperand(String equation) {
        // Works backward from the end. When the input ends in a digit, digits and dots are
        // collected up to and including the nearest operator: "12+3.5" gives "+3.5". If index 0 is
        // reached with no operator, as in "12.5", the result is empty. An input of one character,
        // or one ending in an operator or '.', leaves lastOperand as it was.
        String operand = "" + equation.charAt(equation.length() - 1);
        if (equation.length() > 1) {
            String temp;
            // For a closing bracket, the nesting depth is counted until the matching '(' and then
            // the operator before it is taken: "2x(3+4)" gives "x(3+4)", while "(3+4)" ends at
            // index 0 and keeps "(3+4)" with no operator.
            if (operand.equals(")")) {
                this.lastOperand = ")";
                int numOfClBrLeft = 1;
                for (int i = equation.length() - 2; i >= 0; i--) {
                    temp = "" + equation.charAt(i);
                    if (numOfClBrLeft > 0) {
                        if (temp.equals(")")) {
                            numOfClBrLeft++;
                        } else if (temp.equals("(")) {
                            numOfClBrLeft--;
                        }
                        temp = InputUtils.asBuilder(temp).append(this.lastOperand).toString();
                        this.lastOperand = temp;
                    } else if (classifyToken(temp) == 1) {
                        temp = equation.charAt(i) + this.lastOperand;
                        this.lastOperand = temp;
                        return;
                    } else {
                        this.lastOperand = "";
                    }
                }
            } else if (classifyToken("" + operand) == 0) {
                this.lastOperand = operand;
                for (int i = equation.length() - 2; i >= 0; i--) {
                    temp = "" + equation.charAt(i);
                    if (classifyToken(temp) == 0 || classifyToken(temp) == 4) {
                        temp = InputUtils.asBuilder(temp).append(this.lastOperand).toString();
                        this.lastOperand = temp;
                    } else if (classifyToken(temp) == 1) {
                        temp = InputUtils.asBuilder(temp).append(this.lastOperand).toString();
                        this.lastOperand = temp;
                        return;
                    }
                    if (i == 0) {
                        this.lastOperand = "";
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Prefrancemanager.isPass()) {
            this.resetButton.setVisibility(View.VISIBLE);
            this.resetVaultButton.setVisibility(View.VISIBLE);
            return;
        }
        this.resetButton.setVisibility(View.GONE);
        this.resetVaultButton.setVisibility(View.GONE);
    }
}
