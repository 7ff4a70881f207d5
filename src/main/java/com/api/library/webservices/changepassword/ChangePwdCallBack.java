/*
 * Maps the change-password outcome onto IChangePasswrdSvc. Status 0 goes to
 * onChangepasswrdSuccess, while any other status, a null response or a transport failure goes to
 * failure with code -2 and the API name "ChangePassword". extraParams is passed through untouched
 * on every path.
 */
package com.api.library.webservices.changepassword;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

public class ChangePwdCallBack extends
		BaseCallBack<ChangePasswordResponseParser> {
	final Object extraParams;
	IChangePasswrdSvc iChangePasswrdSvc;

	public <T> ChangePwdCallBack(IChangePasswrdSvc iChangePasswrdSvc,
			T extraParams) {
		this.iChangePasswrdSvc = iChangePasswrdSvc;
		this.extraParams = extraParams;

	}

	private String getApiName() {
		return "ChangePassword";
	}

	@Override
	public void onAPIFailure(Throwable throwable) {
		// Every throwable maps to -2 here, with no separate 401 code.
		iChangePasswrdSvc.failure(ErrorMessages.fromThrowable(throwable), -2, this.getApiName(),
				extraParams);

	}

	@Override
	public void onSuccess(ChangePasswordResponseParser responseObject,
			Response<ChangePasswordResponseParser> response) {
		// Status and message are read from the top-level response object itself rather than from a
		// nested body; for example, status 5 becomes failure(getMessage(), -2, ...).
		if (responseObject != null) {
			if (responseObject.getStatus() == 0)
				iChangePasswrdSvc.onChangepasswrdSuccess(responseObject, extraParams);
			else
				iChangePasswrdSvc.failure(responseObject.getMessage(), -2, getApiName(), extraParams);
		} else {
			iChangePasswrdSvc.failure("Unable to process your request. Kindly try after sometime.", -2, this
					.getApiName(), extraParams);

		}

	}
}
