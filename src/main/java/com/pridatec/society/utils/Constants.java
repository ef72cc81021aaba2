/*
 * Holds the app's shared static values: the server base address, numeric result codes, key strings
 * for passing data between screens, fragment and user-type identifiers, and shared date and time
 * formatters. Every value except the picker-dialog counter is final, so all callers read the same
 * fixed values for the whole process.
 */
package com.pridatec.society.utils;

import java.text.SimpleDateFormat;

public class Constants {

    /**
     * Ends with a slash, so relative endpoint paths can be appended directly.
     */
    public static final String APP_URL = "https://api.example/societyapp/v1/api/";
    public static final int APP_EQUAL = 2;
    public static final String APP_CURRENT_VERSION = "1.0";
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    /**
     * Matches the HTTP 401 Unauthorized status code.
     */
    public static final int TOKEN_EXPIRE = 401;
    /**
     * Kept apart from FAIL (0) and SUCCESS (1) so a missing result is never mistaken for either.
     */
    public static final int DATA_NOT_FETCH = -1;
    public static final String DATA = "data";
    /**
     * One instance is shared by all callers; SimpleDateFormat keeps mutable state, so use from
     * several threads needs outside synchronization. MMM prints the month name in the default
     * locale.
     */
    public static final SimpleDateFormat dateFormater = new SimpleDateFormat("dd-MMM-yyyy");
    public static final SimpleDateFormat timeFormater = new SimpleDateFormat("HH:mm:ss");
    public static final String KEYRUPEES = "₹ ";
    public static final String LATTITUDE = "LattitudeKeyConstant";
    public static final String LONGITUDE = "LongitudeKeyConstant";
    public static final String KEY_ADDRESS = "pAddress_key";
    public static final String FOLDERNAME = "Society App";

    /**
     * Constant names are lowercase, so name() returns the language code as is.
     */
    public enum language { gu, en }

    /**
     * The only non-final field: any code can change it, and the value lasts for the life of the
     * process.
     */
    public static int DYNAMICPICKERDIALOG_COUNT = 0;

    public static final String FRAGMENT_ID = "fragmentid";
    public static final int FRAGMENT_DEFAULT = 0;
    public static final int FRAGMENT_NAME = 1;
    public static final int FRAGMENT_PRAYER_LIST = 2;
    public static final int FRAGMENT_BROWSE_NAME = 3;

    /**
     * Case differs from the other user types, so exact-case comparisons must use these constants.
     */
    public static final String USERTYPE_ADMIN = "Admin";
    public static final String USERTYPE_USER = "user";
    public static final String USERTYPE_SECURITY = "security";

    public static final String MULTIPLE = "multiple";
    public static final String SINGLE ="single";
    public static final String SELECTED_MEMBERS_LIST = "selectedMembers";
    public static final String MEMBERS_SELECTION_MODE = "membersSelectionMode";

    public static final String INTENT_PHONE = "phone_number";

    public static final String MY_DUES_MODEL = "MyDuesModel";
    public static final String MY_DUES_HISTORY_MODEL = "MyDuesHistoryModel";
    public static final String NEWS_MODEL = "newsModel";
    public static final String EVENT_MODEL = "eventModel";
    public static final String INCOME_MODEL = "IncomeModel";
    public static final String VISITOR_MODEL = "VisitorModel";
    public static final String MEMBER_MODEL = "memberModel";

    public static final String OPTIONS_RADIOS_SELF = "self";
    public static final String OPTIONS_RADIOS_TENANT = "tenant";

    public static final String SELECTE_MEMBERS = "selecteMember";

    public static final String EXTERNAL_URL = "externalUrl";
    public static final String EXTERNAL_TITLE = "externalTitle";

}
