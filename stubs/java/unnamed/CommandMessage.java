// Stand-in for the Heytap (OPPO) push SDK's command message (not served): the fields
// MessageDispatcher.parseIntent fills in.
package unnamed;

import com.heytap.msp.push.mode.BaseMode;

public class CommandMessage extends BaseMode {
    public int command;
    public int code;
    public String content;
    public String appPackage;
    public String miniProgramPkg;

    @Override
    public int getType() {
        return 4105;
    }

    @Override
    public String toString() {
        return "CommandMessage{command=" + command + ", code=" + code + ", content='" + content
                + "', appPackage='" + appPackage + "', miniProgramPkg='" + miniProgramPkg + "'}";
    }
}
