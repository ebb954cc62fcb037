/*
 * Edits an email body template. launch starts the screen for a result with the current body in the
 * "emailBody" extra, and onCreate copies that text into the editor. Three buttons insert
 * placeholder tokens at the cursor. Save returns the edited text under the same key with
 * RESULT_OK, and Cancel finishes without setting a result.
 */
package com.dramevio.propertyleasemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;

public class ChangeEmailBodyActivity extends AppCompatActivity {

    @BindView(R.id.etEmailBody)
    EditText etEmailBody;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnInsertTenantsName)
    Button btnInsertTenantsName;
    @BindView(R.id.btnInsertTenantsDuePayment)
    Button btnInsertTenantsDuePayment;
    @BindView(R.id.btnInsertTenantsDueDate)
    Button btnInsertTenantsDueDate;

    /**
     * The caller's onActivityResult gets the given requestCode and, on Save, the edited body under
     * "emailBody".
     */
    public static void launch(Activity activity, String emailBody, int requestCode) {
        Intent intent = new Intent(activity, ChangeEmailBodyActivity.class);
        intent.putExtra("emailBody", emailBody);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_body);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        // A missing extra gives null, which the EditText shows as empty text.
        String emailBody = getIntent().getStringExtra("emailBody");
        etEmailBody.setText(emailBody);

        btnInsertTenantsName.setOnClickListener(v -> insertPlaceHolder("${tenant.name}"));
        btnInsertTenantsDuePayment.setOnClickListener(v -> insertPlaceHolder("${lease.payment_due_amount}"));
        btnInsertTenantsDueDate.setOnClickListener(v -> insertPlaceHolder("${lease.payment_due_date}"));

        btnSave.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The text is returned exactly as typed, placeholders included. Nothing is replaced
            // here.
            intent.putExtra("emailBody", etEmailBody.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });

        // Cancel sets no result, so the caller sees RESULT_CANCELED.
        btnCancel.setOnClickListener(v -> finish());
    }

    /**
     * Inserts the token at the selection start, before any selected text without replacing it, and
     * then puts the cursor after the token. For example, body "Hi ," with the cursor at 3 plus
     * "${tenant.name}" (14 chars) gives "Hi ${tenant.name}," with the cursor at 17.
     */
    private void insertPlaceHolder(String placeholder) {
        int index = etEmailBody.getSelectionStart();
        StringBuilder sb = new StringBuilder(etEmailBody.getText().toString());
        sb.insert(index, placeholder);
        // setText replaces the whole content and resets the cursor, so the selection is restored
        // explicitly afterwards.
        etEmailBody.setText(sb.toString());
        etEmailBody.setSelection(index + placeholder.length());
    }
}
