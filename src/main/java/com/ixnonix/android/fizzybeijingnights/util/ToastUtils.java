/*
 * Builds a centered short toast from the mytoast_view layout with the given message in
 * tv_toasttext; the constructor prepares it, show displays it, and show can be called again on the
 * same instance.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

public class ToastUtils {
    private Toast toast;

    public ToastUtils(Context cont, String message) {

        LayoutInflater inflater = LayoutInflater.from(cont);
        // Inflated without a parent, so no layout params come from the XML; they are set
        // explicitly below to wrap content.
        View layout = inflater.inflate(R.layout.mytoast_view, null);
        TextView text = (TextView) layout.findViewById(R.id.tv_toasttext);
        text.setText(message);


        LinearLayout wholetoast = (LinearLayout) layout.findViewById(R.id.toast_linear);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(layoutParams);

        toast = new Toast(cont);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void show(){
        toast.show();
    }
}
