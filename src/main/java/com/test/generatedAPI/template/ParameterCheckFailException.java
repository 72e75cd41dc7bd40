/*
 * Unchecked exception thrown when a required request field or reply key is missing.
 */
package com.test.generatedAPI.template;

public class ParameterCheckFailException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public ParameterCheckFailException(String message)
    {
        super(message);
    }
}
