// Stand-in for the Tencent QQ open SDK's event reporter (not served; the SDK names it obscurely,
// OpenConfigHelper.reportQQ calls it EventReporter): records nothing.
package unnamed;

public class EventReporter {
    public static EventReporter getInstance() {
        return new EventReporter();
    }

    public static void report(String openId, String action, String result) {
    }
}
