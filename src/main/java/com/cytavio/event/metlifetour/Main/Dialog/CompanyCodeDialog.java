/*
 * Shows a dialog with no title bar, one text field and a confirm button; on confirm it passes the
 * entered text as typed, which may be empty, to the listener, which must be set before the button
 * is pressed.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.cytavio.event.metlifetour.R;

/**
 * Asks for a company code; confirm closes the dialog and hands the code to the listener.
 */
public class CompanyCodeDialog extends Dialog {
    private EditText codeEdit;
    private CodeInputListener codeInputListener;

    public interface CodeInputListener {
        void inputCode(String code);
    }

    public CompanyCodeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_company_code);
        codeEdit = (EditText) findViewById(R.id.companyCodeEditText);
        ((Button) findViewById(R.id.companyCodeConfirmBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog or screen without this one still showing over it.
                dismiss();
                codeInputListener.inputCode(codeEdit.getText().toString());
            }
        });
    }

    public void setCodeInputListener(CodeInputListener listener) {
        this.codeInputListener = listener;
    }
}
