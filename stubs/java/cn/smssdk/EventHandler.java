/* Stand-in for MobTech SMSSDK's EventHandler: the callback SMSSDK calls with
   (event, result, data) after a verification step. */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
