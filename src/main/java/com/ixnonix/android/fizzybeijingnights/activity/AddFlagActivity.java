/*
 * Stores user-made tags in the private "flags" preferences, one newline-joined string per kind
 * under the key "type" plus the number, such as "type10001". onCreate reads the kind and wires the
 * save and back buttons, saveFlag merges one tag into the stored list, and savedFlags reads the
 * list back; ChooseLikeActivity also calls savedFlags.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a custom tag for the chooser of the "type" extra; the tags are kept per type on the device.
 */
public class AddFlagActivity extends ActivityBase {

    EditText flagEdit;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addflag);
        // Without the extra, the kind falls back to 10001.
        type = getIntent().getIntExtra("type", 10001);
        flagEdit = (EditText) findViewById(R.id.et_flag);
        findViewById(R.id.tv_save).setOnClickListener(new ConfirmFlagClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CloseAddFlagListener(this));
    }

    void saveFlag(String flag) {
        List<String> flags = savedFlags(this, type);
        // A tag that is already stored is not added twice, so saving "Jazz" into "Jazz\nRock"
        // writes the same string back.
        if (!flags.contains(flag)) {
            flags.add(flag);
        }
        getSharedPreferences("flags", Context.MODE_PRIVATE).edit().putString("type" + type, TextUtils.join("\n", flags)).apply();
    }

    static List<String> savedFlags(Context context, int type) {
        SharedPreferences prefs = context.getSharedPreferences("flags", Context.MODE_PRIVATE);
        String stored = prefs.getString("type" + type, "");
        List<String> flags = new ArrayList<>();
        // An empty stored value splits to one empty string, which the length check drops, so a
        // kind with nothing stored gives an empty list.
        for (String s : stored.split("\n")) {
            if (s.length() > 0) {
                flags.add(s);
            }
        }
        return flags;
    }
}
