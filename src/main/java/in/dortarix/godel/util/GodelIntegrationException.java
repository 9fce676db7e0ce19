/*
 * Unchecked exception whose message-taking constructors prefix the text with "INTEGRATION
 * EXCEPTION - "; the cause-only form does not.
 */
package in.dortarix.godel.util;

public class GodelIntegrationException extends RuntimeException{

    public GodelIntegrationException(String error){
        super("INTEGRATION EXCEPTION - "+error);
    }

    public GodelIntegrationException(String error, Throwable t){
        super("INTEGRATION EXCEPTION - "+error,t);
    }

    public GodelIntegrationException(Throwable t){
        super(t);
    }
}
