/*
 * Listener for CheckClientStatusCallBack that gets the parsed response for any accepted status (0,
 * 1, 2 or 4) plus extraParams; all other outcomes come through APIFailure.
 */
package com.api.library.webservices.checkclientstatusv1;

import com.api.library.webservices.api.APIFailure;

public interface ICheckClientStatusSvc extends APIFailure
{
        public <T> void checkClientStatusSuccess(CheckClientStatusResParser checkClientStatusResParser, T extraParams);
    }
