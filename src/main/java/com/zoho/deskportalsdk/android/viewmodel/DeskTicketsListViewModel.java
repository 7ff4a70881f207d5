package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.t;

/**
 * Declares no state or methods of its own.
 */
public class DeskTicketsListViewModel extends t {

}
