/*
 * When the dialog is built, both share controls get handlers that hold this fragment. share()
 * creates and registers the WeChat API object on first use, sends a text message to a friend chat,
 * and dismisses the dialog. The API object is kept in wxApi, so later shares from the same
 * instance reuse it.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a text with a WeChat friend through the WeChat OpenSDK (the WeChat icon and the share
 * button do the same), then closes.
 */
public class DialogFragmentShare extends DialogFragment {

    /**
     * The same id is used both to create the API object and to register it.
     */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Stays null until the first call to share.
     */
    IWXAPI wxApi;

    /**
     * The empty constructor the framework uses to re-create the fragment.
     */
    public DialogFragmentShare() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.tv_share_wx).setOnClickListener(new ShareTestClickListener(this));
        view.findViewById(R.id.tv_share_button).setOnClickListener(new ShareTestButtonClickListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    public void share(String text) {
        // Registration happens only once for each fragment instance.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a chat with a friend rather than to the Moments timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
        // The dialog closes right after sendReq hands the request over. It does not wait for
        // WeChat's reply.
        dismiss();
    }
}
