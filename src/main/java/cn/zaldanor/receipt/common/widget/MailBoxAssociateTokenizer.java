package cn.zaldanor.receipt.common.widget;

import android.widget.MultiAutoCompleteTextView;

/**
 * Tokenizer for one e-mail address field: the token is the domain part after the last '@' before
 * the cursor, so the field's adapter of domains (Constants.EMAIL_DOMAINS) is filtered by what has
 * been typed after '@', and a picked domain replaces it. Without an '@' there is no token and no
 * suggestion.
 */
public class MailBoxAssociateTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    /**
     * For "tom@gm" with the cursor at the end this is 4, the index after '@'.
     */
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        for (int i = cursor - 1; i >= 0; i--) {
            if (text.charAt(i) == '@') {
                return i + 1;
            }
        }
        return cursor;
    }

    /**
     * The field holds one address, so the domain runs to the end of the text.
     */
    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        return text.length();
    }

    /**
     * A domain completes the address, so nothing is added after it.
     */
    @Override
    public CharSequence terminateToken(CharSequence text) {
        return text;
    }
}
