package com.test.generatedAPI.API;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps numeric result codes to constants: server codes start at 10000 and client-side codes use 1
 * to 4. Every constant currently shares the same title key.
 */
public enum ErrorCodes {
    ERROR_INTERNAL_ERROR(10000,"DIALOG_TITLE_ERROR"), /* internal server error */
    ERROR_NOT_PERMITTED(10001,"DIALOG_TITLE_ERROR"), /* operation not permitted */
    ERROR_AUTH_FAIL(10002,"DIALOG_TITLE_ERROR"), /* authentication failed */
    ERROR_INVALID_PARAMETERS(10003,"DIALOG_TITLE_ERROR"), /* parameters error */
    ERROR_NO_SUPPORT_TYPE(10004,"DIALOG_TITLE_ERROR"), /* type is not supported */
    ERROR_INVALID_TYPE(10005,"DIALOG_TITLE_ERROR"), /* invalid type */
    ERROR_INVALID_IMAGE(10006,"DIALOG_TITLE_ERROR"), /* invalid image */
    ERROR_NO_AVAILABLE_PACKET(10007,"DIALOG_TITLE_ERROR"), /* no available packet */
    ERROR_NO_ENABLE_ITEM_CACHE(10008,"DIALOG_TITLE_ERROR"), /* no enable item cache */
    /**
     * Constants are not in numeric order. Lookup goes by value, so declaration order only affects
     * values() and ordinal().
     */
    ERROR_CUSTOMIZE_MESSAGE(10024,"DIALOG_TITLE_ERROR"), /* customized error msg */
    ERROR_CLIENT_INTERNAL_ERROR(1,"DIALOG_TITLE_ERROR"), /* client internal error */
    ERROR_CONNECT_FAIL(2,"DIALOG_TITLE_ERROR"), /* connection failed */
    ERROR_CLIENT_NO_LOCAL_SESSION(3,"DIALOG_TITLE_ERROR"), /* no local session */
    ERROR_BAD_RESPONSE(4,"DIALOG_TITLE_ERROR"), /* bad response */
    ERROR_VERIFY_CODE_EXPIRED(10022,"DIALOG_TITLE_ERROR"), /* Vcode is expired */
    ERROR_VALIDATE_ADDRESS_FAIL(10023,"DIALOG_TITLE_ERROR"), /* Address validate failed */
    ERROR_INVALID_APP_KEY(10025,"DIALOG_TITLE_ERROR"), /* app key not valid */
    ERROR_EXPIRED_TOKEN(10026,"DIALOG_TITLE_ERROR"), /* token expired */
    ERROR_NO_SUCH_USER(10027,"DIALOG_TITLE_ERROR"), /* there is no such user */
    ERROR_WRONG_PASSWORD(10028,"DIALOG_TITLE_ERROR"), /* wrong password */
    ERROR_USER_DISABLED(10029,"DIALOG_TITLE_ERROR"), /* user is disabled */
    ERROR_NO_PHONE_SPECIFIED(10030,"DIALOG_TITLE_ERROR"), /* no phone number specified */
    ERROR_PHONE_NOT_VERIFIED(10031,"DIALOG_TITLE_ERROR"), /* phone not verified */
    ERROR_USER_EXISTS(10032,"DIALOG_TITLE_ERROR"), /* the user already exists */
    ERROR_USER_PHONE_EXISTS(10033,"DIALOG_TITLE_ERROR"), /* the phone number has been used */
    ERROR_USER_EMAIL_EXISTS(10034,"DIALOG_TITLE_ERROR"), /* the email address has been used */
    ERROR_INVITE_CODE_EXISTS(10035,"DIALOG_TITLE_ERROR"), /* the invite code already exists */
    ERROR_INVALID_INVITE_CODE(10036,"DIALOG_TITLE_ERROR"), /* invalid invite code */
    ERROR_PARAMETER_VERIFY_FAILED(10037,"DIALOG_TITLE_ERROR"), /* parameter verification failed */
    ERROR_USER_WECHAT_EXISTS(10038,"DIALOG_TITLE_ERROR"), /* user with wechat exists */
    ERROR_USER_PHONE_BOUND(10039,"DIALOG_TITLE_ERROR"), /* user phone has bound */
    ERROR_USER_WECHAT_BOUND(10040,"DIALOG_TITLE_ERROR"), /* user wechat has bound */
    ERROR_PAYMENT_VERIFY_FAILED(10041,"DIALOG_TITLE_ERROR"), /* payment verification failed */
    ERROR_PAYMENT_FAILED(10042,"DIALOG_TITLE_ERROR"), /* payment failed */
    ERROR_THE_SAME_PASSWORD_TWICE(10043,"DIALOG_TITLE_ERROR"), /* the new password is the same as the old one */
    ERROR_SYSTEM_MAINTENANCE(10044,"DIALOG_TITLE_ERROR"), /* system is in maintenance */
    ERROR_SEND_MAIL_FAILED(10045,"DIALOG_TITLE_ERROR"), /* send mail failed */
    ERROR_EMAIL_ADDRESS_FORMAT_ERROR(10046,"DIALOG_TITLE_ERROR"), /* email address format error */
    ERROR_EMAIL_NOT_VERIFIED(10047,"DIALOG_TITLE_ERROR"), /* user's email not verified. */
    ERROR_PROJECT_NOT_EXISTS(10048,"DIALOG_TITLE_ERROR"), /* project does not exist. */
    ERROR_PROJECT_NOT_EDITABLE(10049,"DIALOG_TITLE_ERROR"), /* project is not editable. */
    ERROR_VERIFY_COUNT_LIMIT(10050,"DIALOG_TITLE_ERROR"), /* the invoice has been verified too often. */
    ERROR_VERIFY_INVALID_PARAMETERS(10051,"DIALOG_TITLE_ERROR"), /* the invoice lacks a field that verification needs. */
    ERROR_NO_USER_BIND_PHONE(10052,"DIALOG_TITLE_ERROR"), /* no user has bound this phone number. */
    
    /**
     * This semicolon ends the constant list, so new constants go above it.
     */
    ;
    public final int value;
    public final String title;

    ErrorCodes(int value, String title) {
        this.value = value;
        this.title = title;
    }

    /**
     * Filled once from values() when the class loads. If two constants ever shared a value, the
     * later one would silently replace the earlier one in this map.
     */
    private static final Map<Integer, ErrorCodes> codesByValue = new HashMap<Integer, ErrorCodes>();

    static {
        for (final ErrorCodes codes : ErrorCodes.values()) {
            codesByValue.put(codes.value, codes);
        }
    }

    // Unknown values fall back to ERROR_INTERNAL_ERROR
    public static ErrorCodes fromValue(final int value) {
        final ErrorCodes codes = codesByValue.get(value);
        // Never returns null. Callers therefore cannot tell an unrecognised code such as 99999
        // from a genuine 10000.
        return (codes == null) ? ERROR_INTERNAL_ERROR : codes;
    }
};
