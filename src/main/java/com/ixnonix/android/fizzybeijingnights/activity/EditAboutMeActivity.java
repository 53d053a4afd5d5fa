/*
 * Screen for editing the "about me" text. It takes the current text from the "str" intent extra,
 * shows a character counter out of 300, and attaches a watcher plus save and back listeners. It
 * also shows a banner ad only under certain conditions. A regex highlighting helper colours every
 * match red.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditAboutMeActivity extends ActivityBase {
    TextView textCountView;
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editaboutme);
        textCountView = findViewById(R.id.tv_textcount);
        editText = findViewById(R.id.edit);
        // The incoming text is copied into the editor only when it differs from the hint string,
        // so the placeholder hint is never treated as real content. String.valueOf turns a missing
        // extra into the text "null", which passes this check.
        if (!String.valueOf(getIntent().getCharSequenceExtra("str")).equals(getString(R.string.aboutmehint))) {
            editText.setText(getIntent().getCharSequenceExtra("str"));
            // The counter reads like "42/300" for a 42-character text. When the branch is skipped,
            // the counter keeps its layout value until the watcher updates it.
            textCountView.setText(editText.getText().toString().length() + "/" + "300");
        }
        editText.addTextChangedListener(new AboutMeCounterWatcher(this));
findViewById(R.id.tv_save).setOnClickListener(new AboutMeSaveClickListener(this));
findViewById(R.id.iv_back).setOnClickListener(new CloseAboutMeClickListener(this));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // An ad is requested only when the user's VIP level is nonzero and the "ispro" resource is
        // "0". In every other case the ad view is removed from the layout.
        if (App.getInstance().getVipLevel() != 0 && getString(R.string.ispro).equals("0")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * stringToFind is compiled as a regular expression, not matched literally. For example, "a.c"
     * marks both "abc" and "axc". Each match gets its own red span over [start, end), and the
     * spans do not grow when text is inserted at their edges.
     */
    public SpannableStringBuilder highlightMatches(String rawText, String stringToFind) {

        SpannableStringBuilder spannable = new SpannableStringBuilder(rawText);
        Pattern p = Pattern.compile(stringToFind);
        Matcher m = p.matcher(spannable);

        while(m.find()) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }
}
