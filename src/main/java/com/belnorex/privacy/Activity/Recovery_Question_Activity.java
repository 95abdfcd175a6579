/*
 * Handles the password recovery question in three modes chosen by the "type" extra. Mode 0 saves a
 * new question and answer and then opens Home_Activity. Mode 1 edits the stored pair and then just
 * closes. Mode 2 asks the stored question and opens Calculator_Activity when the answer matches.
 * The question index and the answer are kept in Prefrancemanager preferences under the keys
 * "question" and "ans", and the "qus" flag records that a question has been set. Saving always
 * passes through showConfirmDialog, whose OK button alone ends the screen.
 */
package com.belnorex.privacy.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amplitude.api.Amplitude;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.util.AppConstants;

public class Recovery_Question_Activity extends AppCompatActivity implements View.OnClickListener {

    public Spinner questionSpinner;
    public EditText answerInput, recoverAnswerInput;
    public TextView recoverQuestionText;
    public Button saveButton;
    public LinearLayout simpleLayout, recoverLayout;

    /**
     * Read once in onCreate; onClick and onBackPressed branch on it later.
     */
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_question);
        Amplitude.getInstance().logEvent("Create Recovery_Question_Activity");

        setTitle("Password Recovery Question");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        questionSpinner = (Spinner) findViewById(R.id.spinner_question);
        answerInput = (EditText) findViewById(R.id.question_ans);
        recoverAnswerInput = (EditText) findViewById(R.id.recover_ans);
        recoverQuestionText = (TextView) findViewById(R.id.recover_question);
        simpleLayout = (LinearLayout) findViewById(R.id.simple);
        recoverLayout = (LinearLayout) findViewById(R.id.recover);
        saveButton = (Button) findViewById(R.id.save);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Recovery_Question_Activity.this, R.layout.item_spinner, AppConstants.questions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(spinnerArrayAdapter);

        saveButton.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            simpleLayout.setVisibility(View.VISIBLE);
            recoverLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            simpleLayout.setVisibility(View.VISIBLE);
            recoverLayout.setVisibility(View.GONE);
            // Restores the saved spinner index, which defaults to 0 if none was stored.
            questionSpinner.setSelection(Prefrancemanager.sharedPreferences.getInt("question", 0));
            answerInput.setText(Prefrancemanager.getAns());
            saveButton.setText("Update");
        } else if (type == 2) {
            setTitle("Recover Password");
            simpleLayout.setVisibility(View.GONE);
            recoverLayout.setVisibility(View.VISIBLE);
            // Uses the stored index directly into AppConstants.questions, so the first question
            // appears when nothing was saved.
            recoverQuestionText.setText(AppConstants.questions[Prefrancemanager.sharedPreferences.getInt("question", 0)]);
            saveButton.setText("Reset Password");

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                if (type == 0) {
                    // Only emptiness is checked, so an answer made of a single space is accepted.
                    if (answerInput.getText().toString().length() > 0) {


                        // Each put is committed at once, so the flag, index and answer are all
                        // stored before the confirm dialog appears.
                        Prefrancemanager.editor.putBoolean("qus", true);
                        Prefrancemanager.editor.commit();
                        int pos = questionSpinner.getSelectedItemPosition();
                        Prefrancemanager.editor.putInt("question", pos);
                        Prefrancemanager.editor.commit();
                        String ans = answerInput.getText().toString();
                        Prefrancemanager.editor.putString("ans", ans);
                        Prefrancemanager.editor.commit();

                        Intent i = new Intent(Recovery_Question_Activity.this, Home_Activity.class);
                        // The dialog shows the answer as returned by Prefrancemanager.getAns()
                        // right after the new value was committed.
                        showConfirmDialog(i, (String) questionSpinner.getSelectedItem(), Prefrancemanager.getAns());


                    } else {
                        Toast.makeText(Recovery_Question_Activity.this, "Select Question and Write Answer...", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 1) {
                    if (answerInput.getText().toString().length() > 0) {


                        Prefrancemanager.editor.putBoolean("qus", true);
                        Prefrancemanager.editor.commit();
                        int pos = questionSpinner.getSelectedItemPosition();
                        Prefrancemanager.editor.putInt("question", pos);
                        Prefrancemanager.editor.commit();
                        String ans = answerInput.getText().toString();
                        Prefrancemanager.editor.putString("ans", ans);
                        Prefrancemanager.editor.commit();
                        // A null intent makes the dialog's OK button only close this screen, with
                        // no new screen opened.
                        Intent i = null;
                        showConfirmDialog(i, (String) questionSpinner.getSelectedItem(), Prefrancemanager.getAns());

                    } else {
                        Toast.makeText(Recovery_Question_Activity.this, "Select Question and Write Answer...", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 2) {
                    if (recoverAnswerInput.getText().toString().length() > 0) {
                        // Exact, case-sensitive match against the stored answer, so "Blue" does
                        // not match "blue".
                        if (recoverAnswerInput.getText().toString().equals(Prefrancemanager.getAns())) {
                            Intent i = new Intent(Recovery_Question_Activity.this, Calculator_Activity.class);
                            i.putExtra("type", 2);
                            startActivity(i);
                            finish();
                        } else {
                            Toast.makeText(Recovery_Question_Activity.this, "Enter Correct Answer...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An empty answer shows a field error instead of a toast.
                        recoverAnswerInput.setError("Enter Answer");
                    }
                }
                break;
        }
    }

    /**
     * Shows the chosen question and answer in a transparent-background dialog, and on OK starts
     * the given intent when it is non-null and then finishes.
     */
    public void showConfirmDialog(final Intent intent, String question, String ans) {

        final Dialog dialog = new Dialog(Recovery_Question_Activity.this, R.style.WideDialog);
        dialog.setContentView(R.layout.question_confirm_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final Button ok = (Button) dialog.findViewById(R.id.ok);
        final TextView answer = (TextView) dialog.findViewById(R.id.txt_answer);
        final TextView questions = (TextView) dialog.findViewById(R.id.txt_question);

        answer.setText("" + ans);
        questions.setText("" + question);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (intent != null) {
                    startActivity(intent);
                }
                finish();
            }
        });
        dialog.show();
        // The dialog cannot be dismissed with Back or an outside tap, so OK is the only way out.
        dialog.setCancelable(false);
    }

    /**
     * Does not call the superclass. In mode 2 Back opens Calculator_Activity with type 0, and in
     * every mode the screen finishes.
     */
    public void onBackPressed() {
        if (type == 2) {
            Intent i = new Intent(Recovery_Question_Activity.this, Calculator_Activity.class);
            i.putExtra("type", 0);
            startActivity(i);
        }
        finish();
    }
}
