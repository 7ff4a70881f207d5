/*
 * Listener for ChangePwdCallBack that gets the parsed response and the caller's extraParams on
 * success, and the inherited APIFailure method otherwise.
 */
package com.api.library.webservices.changepassword;

import com.api.library.webservices.api.APIFailure;

public  interface  IChangePasswrdSvc extends APIFailure
{
    public <T> void onChangepasswrdSuccess(ChangePasswordResponseParser changePasswordResponseParser, T extraParams);

}
