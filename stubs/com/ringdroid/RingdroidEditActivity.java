// Stand-in for the ringtone editor, a whole program of its own: it opens on the file that its intent's data
// names, shows that file's name, and finishes with RESULT_OK when its button is pressed.
package com.ringdroid;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RingdroidEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        Uri file = getIntent().getData();
        name.setText(file == null ? "" : file.getLastPathSegment());
        layout.addView(name);
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> {
            setResult(RESULT_OK, getIntent());
            finish();
        });
        layout.addView(save);
        setContentView(layout);
    }
}
