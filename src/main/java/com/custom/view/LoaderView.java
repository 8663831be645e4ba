/*
 * A full-screen green overlay built in code. It starts hidden and holds a text line and a Continue
 * button. ShowLoader makes it visible; the button hides it again and notifies the listener.
 */
package com.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An overlay over the screen, hidden until ShowLoader(), with a word that it is loading and a
 * Continue button that hides it and calls the listener.
 */
public class LoaderView extends LinearLayout {

    public interface OnContinueClickListener {
        void ContinueButtonClicked();
    }

    private OnContinueClickListener onContinueClickListener;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#2E7D32"));
        // Being clickable, the overlay takes touches itself, so views beneath it do not get taps
        // while it shows.
        setClickable(true);
        // Hidden from construction, so placing it in a layout shows nothing until ShowLoader is
        // called.
        setVisibility(GONE);

        TextView loading = new TextView(context);
        loading.setText("Loading…");
        loading.setTextColor(Color.WHITE);
        loading.setTextSize(22);
        loading.setGravity(Gravity.CENTER);
        addView(loading);

        Button continueButton = new Button(context);
        continueButton.setText("Continue");
        continueButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                setVisibility(GONE);
                // The listener must be set before Continue is pressed, since it is called without
                // a null check.
                onContinueClickListener.ContinueButtonClicked();
            }
        });
        addView(continueButton);
    }

    public void setOnContinueClickListener(OnContinueClickListener onContinueClickListener) {
        this.onContinueClickListener = onContinueClickListener;
    }

    public void ShowLoader() {
        setVisibility(VISIBLE);
    }
}
