/* Stand-in for the Hyphenate IM SDK's HyphenateException: thrown by the in-process IM's group calls when no user is logged in. */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    /**
     * Description only, with no error code.
     */
    public HyphenateException(String description) {
        super(description);
    }
}
