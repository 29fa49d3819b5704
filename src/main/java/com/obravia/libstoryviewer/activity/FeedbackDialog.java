/*
 * Non-cancelable dialog that edits one feedback text kept in PrefsManager. The field is prefilled
 * from the stored value. Submit writes the field back and closes; cancel closes without writing.
 */
package com.obravia.libstoryviewer.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.libstoryviewer.R;

public class FeedbackDialog extends Dialog implements View.OnClickListener {

    private EditText feedbackInput;

    public FeedbackDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.activity_dialog_feedback);

        setupViews();
        // The back key and taps outside do not close the dialog; submit and cancel do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setupViews() {
        feedbackInput = findViewById(R.id.et_feedback_content);

        // Prefilling from storage means reopening the dialog shows the last submitted text, not an
        // empty field.
        feedbackInput.setText(PrefsManager.getFeedback());

        findViewById(R.id.btn_submit_feedback).setOnClickListener(this);
        findViewById(R.id.btn_cancel_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit_feedback) {

            String feedback = feedbackInput.getText().toString();

            // The text is saved before dismiss(), so a dismiss listener that rereads PrefsManager
            // sees the new value; SettingActivity relies on this to refresh its feedback row.
            PrefsManager.saveFeedback(feedback);
            dismiss();

        } else if (id == R.id.btn_cancel_feedback) {
            // Cancel leaves the stored feedback as it was, so edits made in the field are
            // discarded.
            dismiss();
        }

    }

}
