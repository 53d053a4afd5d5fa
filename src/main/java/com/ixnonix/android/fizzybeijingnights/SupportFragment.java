/*
 * Collects an email, subject and detail text and sends them as a support request through Volley
 * when the send menu item is chosen. The three texts are copied into member strings before
 * sending. The sending flag and a blocking progress dialog mark the request in flight, and the
 * flag makes a rebuilt view show the dialog again. The request and both listeners are given the
 * fragment itself.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.fizzybeijingnights.android.R;

public class SupportFragment extends Fragment implements FragmentCallback {

    private ProgressDialog progressDialog;

    String email;
    String subject;
    String detail;

    EditText emailField;
    EditText subjectField;
    EditText detailField;

    /**
     * Set true by sendTicket; while it is true, every new view shows the progress dialog again.
     */
    Boolean sending = false;

    /**
     * Not cancelable, so the back key cannot dismiss it. A dialog must exist before showProgress
     * or dismissProgress is called.
     */
    protected void createProgressDialog() {
        progressDialog = new ProgressDialog( getActivity() );
        progressDialog.setMessage( getString(R.string.msg_loading ) );
        progressDialog.setCancelable( false );
    }

    public SupportFragment() {
    }

    /**
     * Called from the send menu item once all three fields are non-empty. It marks the request in
     * flight and shows the dialog before queueing.
     */
    public void sendTicket() {
        sending = true;

        showProgress();

        // The params argument is null; the request gets this fragment, as do the response and
        // error listeners.
        SupportRequest supportRequest = new SupportRequest(this , Request.Method.POST, "https://api.app-server.example/api/v2/method/support.sendTicket.inc.php", null,
                new SupportResponseListener(this),
                new SupportErrorListener(this)
        );

        // Adding request to request queue
        App.getInstance().addToRequestQueue( supportRequest );
    }

    /**
     * The isShowing check makes a repeated call harmless.
     */
    protected void showProgress() {
        if ( !progressDialog.isShowing() ) {
            progressDialog.show();
        }
    }

    /**
     * The isShowing check makes a repeated call harmless.
     */
    protected void dismissProgress() {
        if ( progressDialog.isShowing() ) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
    }

    @Override
    public void onCreate( Bundle bundle ) {
        super.onCreate( bundle );
        // The fragment instance is kept across configuration changes, so onCreate runs only
        // once; onCreateView builds the dialog again for each new activity.
        setRetainInstance( true );
        setHasOptionsMenu( true );
        createProgressDialog();
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        super.onCreateOptionsMenu( menu, inflater );
    }

    @Override
    public View onCreateView( LayoutInflater layoutInflater, ViewGroup container, Bundle bundle ) {
        View rootView = layoutInflater.inflate(R.layout.fragment_support, container, false);
        createProgressDialog(); // the retained fragment's dialog belongs to the current activity

        // Shows the dialog again for a send still in flight after the view is rebuilt, for example
        // after rotation.
        if ( sending ) {
            showProgress();
        }

        emailField = ( EditText ) rootView.findViewById( R.id.email );

        subjectField = ( EditText ) rootView.findViewById( R.id.subject );
        
        detailField = ( EditText ) rootView.findViewById( R.id.detail );
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog tied to the old activity before its view goes away, so its window
        // is not left on a destroyed activity.
        dismissProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch (item.getItemId()) {
            case R.id.action_send:
                // The texts are copied from the fields on each send attempt, so the latest edits
                // are used.
                email = emailField.getText().toString();
                subject = subjectField.getText().toString();
                detail = detailField.getText().toString();

                // all fields must be filled in before sending
                if ( email.length() > 0 && subject.length() > 0 && detail.length() > 0 ) {
                    sendTicket();
                } else {
                    // Nothing is sent and no field is marked; only a short toast appears.
                    Toast.makeText( getActivity(),
                            getString( R.string.error_field_empty ), Toast.LENGTH_SHORT)
                            .show();
                }
                // Returning true marks the send item as handled even when only the toast was
                // shown.
                return true;

            default:
                break;
        }

        // Returning false leaves other menu items to the activity and other handlers.
        return false;
    }

    @Override
    public void onSaveInstanceState( Bundle bundle ) {
        super.onSaveInstanceState( bundle );
    }
}
