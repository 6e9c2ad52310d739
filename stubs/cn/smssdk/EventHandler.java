// Stand-in for the Mob SMS SDK's event handler: afterEvent(event, result, data) reports each request's outcome.
package cn.smssdk;

public class EventHandler {

    /** Outcome of a request: result is SMSSDK.RESULT_COMPLETE or an error, with a Throwable as data. */
    public void afterEvent(int event, int result, Object data) {
    }
}
