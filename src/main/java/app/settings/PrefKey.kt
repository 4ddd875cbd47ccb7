/*
 * Names of stored preference entries covering onboarding, session and login data, update and
 * rating prompts, developer settings and card refresh flags.
 */
package app.settings

enum class PrefKey {
    IS_ONBOARD,
    TokenJWT,
    AskUpdateCount,
    RATE_APP,
    InstabugCount,
    CAMPAIGN,
    FORCE_REFRESH,
    LOGIN_COUNTRY_CODE,
    APP_VERSION,
    DevMode,
    DevUrl,
    DevBasic,
    DevDeviceId,
    SingleCardLastUpdate,
    FORCE_REFRESH_CARD,
    IsAlreadyHasCards,
    LOGIN_INFO,
    PIN_LOCK_TIMER,
    IS_FIRST_TIME_OPEN,
    LOGIN_BY,
    AD_ID_ASKED,
    OTP_RESPONSE_CACHE,
    SESSION,
    TEMPORARY_TAKE_PICTURE_URI,
    FORCE_DEEPLINK_URL
}
