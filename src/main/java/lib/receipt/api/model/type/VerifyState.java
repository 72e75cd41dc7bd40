package lib.receipt.api.model.type;

import com.test.generatedAPI.template.ParameterCheckFailException;

/**
 * 发票查验状态: where an invoice stands in verification. The two Confirm states are set by the
 * user to accept a Nonexistent or Inconsistent result.
 */
public enum VerifyState {

    None(0),
    Wait(1),
    Success(2),
    Exceeded(3),
    Inconsistent(4),
    Nonexistent(5),
    InconsistentConfirm(6),
    NonexistentConfirm(7);

    public static VerifyState fromValue(int value) {
        for (VerifyState e : VerifyState.values()) {
            if (e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum VerifyState");
    }

    public final int value;

    VerifyState(int value) {
        this.value = value;
    }
}
