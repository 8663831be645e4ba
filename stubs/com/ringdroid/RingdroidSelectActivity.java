// Stand-in for the ringtone editor's sound picker, part of a whole program of its own: it shows the sound
// named by the SoundNames extra.
package com.ringdroid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RingdroidSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("SoundNames"));
        setContentView(name);
    }
}
