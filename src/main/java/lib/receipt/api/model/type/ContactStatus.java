/*
 * Maps a contact's blocking state to and from the int the server uses.
 */
package lib.receipt.api.model.type;

import com.test.generatedAPI.template.ParameterCheckFailException;

/**
 * 联系人状态: a blocked contact can no longer be sent projects.
 */
public enum ContactStatus {

    Unblocked(0),
    Blocked(1);

    public static ContactStatus fromValue(int value) {
        // fromValue scans the constants in turn; a value other than 0 or 1, such as 2, throws
        // ParameterCheckFailException.
        for (ContactStatus e : ContactStatus.values()) {
            if (e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum ContactStatus");
    }

    public final int value;

    ContactStatus(int value) {
        this.value = value;
    }
}
