/*
 * Hosts the new-ticket form: it sets up a toolbar with an up arrow and places a
 * DeskNewTicketFragment in new_ticket_container. It also clears focus from a focused text field at
 * the start of each touch, and passes runtime-permission results on to that fragment.
 */
package com.zoho.deskportalsdk.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.fragment.DeskNewTicketFragment;

public class DeskNewTicketArchActivity extends DeskBaseActivity {

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Focus is cleared at the start of every touch; the event still goes on through super, so
		// a touched field can take focus again.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if(v != null && v instanceof EditText) {
				v.clearFocus();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_desk_new_activity);
		Toolbar deskToolbar = findViewById(R.id.desktickettoolbar);
		setSupportActionBar(deskToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The fragment is added only on first creation; after recreation the FragmentManager
		// restores the existing one, and adding another would stack a duplicate.
		if(savedInstanceState == null) {
			DeskNewTicketFragment newTicketFragment = new DeskNewTicketFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.new_ticket_container,newTicketFragment);
			transaction.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up is routed to onBackPressed; the item is then still passed to the superclass handler.
		if(item.getItemId()==android.R.id.home) onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Results are forwarded only when the container holds a DeskNewTicketFragment; instanceof
		// is already false for an empty container.
		if(fragmentManager.findFragmentById(R.id.new_ticket_container) != null && fragmentManager.findFragmentById(R.id.new_ticket_container) instanceof DeskNewTicketFragment) {
			((DeskNewTicketFragment) fragmentManager.findFragmentById(R.id.new_ticket_container)).onRequestPermissionsResult(requestCode,permissions,grantResults);
		}
	}

}
