/*
 * Takes the text typed into the comment field and, when it holds more than whitespace, hands it to
 * an app that handles mailto addresses, with the app name as the subject. Otherwise it marks the
 * field with an error and sends nothing.
 */
package com.example.sergey.busschedulestolin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Sends the user's comment to an e-mail app. An empty comment is not sent.
 */
public class CommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        final EditText editComment = findViewById(R.id.editComment);
        Button buttonSend = findViewById(R.id.buttonSend);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a comment of only spaces or line breaks counts as empty.
                String comment = editComment.getText().toString().trim();
                if (comment.isEmpty()) {
                    editComment.setError(getResources().getText(R.string.comment_empty));
                    return;
                }
                // ACTION_SENDTO with a mailto URI limits the choice to e-mail apps. The address
                // comes from a string resource.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + getResources().getText(R.string.comment_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, comment);
                startActivity(intent);
            }
        });
    }
}
