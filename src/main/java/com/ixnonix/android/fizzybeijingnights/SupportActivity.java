/*
 * Hosts one SupportFragment under a toolbar whose Up button closes the screen. The fragment is
 * stored in the saved state through the fragment manager and fetched back on recreation, so that
 * same instance goes back into the container. Activity results are forwarded to that fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class SupportActivity extends ActivityBase {

    Toolbar toolbar;
    Fragment currentFragment;

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        currentFragment.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_support );

        toolbar = ( Toolbar ) findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setHomeButtonEnabled( true );

        if ( savedInstanceState != null ) {
            // Returns the instance that onSaveInstanceState stored under "currentFragment"; the
            // key must match the one used there.
            currentFragment = getSupportFragmentManager().getFragment( savedInstanceState, "currentFragment" );
        } else {
            currentFragment = new SupportFragment();
        }

        // replace runs on both paths, putting either the restored or the new fragment into
        // container_body.
        getSupportFragmentManager()
                .beginTransaction()
                .replace( R.id.container_body , currentFragment )
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu_support, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Up closes the activity instead of going to a parent screen; other items go to the
        // superclass.
        if ( item.getItemId() == android.R.id.home ) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState(outState);

        // Stores a reference the fragment manager can resolve again in onCreate after recreation.
        getSupportFragmentManager().putFragment( outState , "currentFragment" , currentFragment );

    }
}
