/*
 * Implements Dagger's MembersInjector for ApiServiceImpl by assigning every OnlineDataApi field of
 * a given instance. injectMembers calls apiProvider.get() once per field, so the provider's
 * binding decides whether the fields share one object. The public static setters each do a single
 * assignment and can also be called on their own.
 */
package app.network.api;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FieldInjector implements MembersInjector<ApiServiceImpl>{
    /**
     * Source of every OnlineDataApi value; it is called for each field rather than cached, so a
     * binding that creates new objects gives each field its own instance.
     */
    private final Provider<OnlineDataApi> apiProvider;

    public FieldInjector(Provider<OnlineDataApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /** Fills all thirteen service fields from the provider. */
    @Override
    public void injectMembers(ApiServiceImpl instance) {
        setConfigService(instance, apiProvider.get());
        setAccountService(instance, apiProvider.get());
        setAuthTokenService(instance, apiProvider.get());
        setPartnerProfileService(instance, apiProvider.get());
        setReferralService(instance, apiProvider.get());
        setOtpService(instance, apiProvider.get());
        setEmailMobileService(instance, apiProvider.get());
        setLoginService(instance, apiProvider.get());
        setRegistrationService(instance, apiProvider.get());
        setProfileService(instance, apiProvider.get());
        setSessionService(instance, apiProvider.get());
        setClientService(instance, apiProvider.get());
        setTokenService(instance, apiProvider.get());
    }

    /**
     * Direct assignment works because ApiServiceImpl declares these fields with package access and
     * lives in this same package; being static, the setters need no FieldInjector instance.
     */
    public static void setClientService(ApiServiceImpl instance, OnlineDataApi clientService) {
        instance.clientService = clientService;
    }

    public static void setSessionService(ApiServiceImpl instance, OnlineDataApi sessionService) {
        instance.sessionService = sessionService;
    }

    public static void setConfigService(ApiServiceImpl instance, OnlineDataApi configService) {
        instance.configService = configService;
    }

    public static void setOtpService(ApiServiceImpl instance, OnlineDataApi otpService) {
        instance.otpService = otpService;
    }

    public static void setAuthTokenService(ApiServiceImpl instance, OnlineDataApi authTokenService) {
        instance.authTokenService = authTokenService;
    }

    public static void setPartnerProfileService(ApiServiceImpl instance, OnlineDataApi partnerProfileService) {
        instance.partnerProfileService = partnerProfileService;
    }

    public static void setEmailMobileService(ApiServiceImpl instance, OnlineDataApi emailMobileService) {
        instance.emailMobileService = emailMobileService;
    }

    public static void setLoginService(ApiServiceImpl instance, OnlineDataApi loginService) {
        instance.loginService = loginService;
    }

    public static void setAccountService(ApiServiceImpl instance, OnlineDataApi accountService) {
        instance.accountService = accountService;
    }

    public static void setTokenService(ApiServiceImpl instance, OnlineDataApi tokenService) {
        instance.tokenService = tokenService;
    }
    public static void setReferralService(ApiServiceImpl instance, OnlineDataApi referralService){instance.referralService=referralService;}
    public static void setRegistrationService(ApiServiceImpl instance, OnlineDataApi registrationService){instance.registrationService=registrationService;}
    public static void setProfileService(ApiServiceImpl instance, OnlineDataApi profileService){instance.profileService=profileService;}
}
