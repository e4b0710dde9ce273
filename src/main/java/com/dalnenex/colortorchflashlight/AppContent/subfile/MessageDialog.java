/*
 * Dialog that displays one text message with an OK button that closes it. showMessage stores the
 * text and then calls show(). onCreate runs on the first show and copies the stored text into the
 * errorText view, so the text has to be set before that first show. The dialog also recolors the
 * platform title divider and centers the white message text.
 */
package com.dalnenex.colortorchflashlight.AppContent.subfile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.R;

public class MessageDialog extends Dialog implements View.OnClickListener
{
    private String message;
    private Button okButton;

    public void showMessage( String message ) {
        this.message = message;
        this.show();
    }

    @Override
    public void onClick(View view)
    {
        if (view == this.okButton)
        {
            this.dismiss();
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.messagedialog);
        this.getWindow().setBackgroundDrawable(this.getContext().getResources().
                getDrawable(R.drawable.dialog_full_holo_blue_light));
        this.setTitle(R.string.message);

        TextView error = (TextView)this.findViewById(R.id.errorText);
        error.setText(this.message);
        error.setTextColor(this.getContext().getResources().getColor(R.color.white));
        this.okButton = (Button)this.findViewById(R.id.okButton);
        this.okButton.setOnClickListener(this);

        // Looks up the platform title divider by name. An id of 0 means it was not found and the
        // view may also be absent, so both cases are checked before it is made transparent.
        int dividerId = this.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        if (dividerId != 0) {
            View divider = findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(this.getContext().getResources().getColor(R.color.transparentColor));
            }
        }

        // This is the same errorText view filled above; here it is also centered.
        TextView messageTextView = (TextView)this.findViewById(R.id.errorText);
        messageTextView.setTextColor(this.getContext().getResources().getColor(R.color.white));
        messageTextView.setGravity(Gravity.CENTER);
    }

    protected MessageDialog() {
        // Passes a null context to Dialog.
        super(null);
    }

    public MessageDialog(Context context) {
        super(context);
    }
}
