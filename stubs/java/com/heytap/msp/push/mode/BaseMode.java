// Stand-in for the Heytap (OPPO) push SDK's message base class (not served).
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    /** The push protocol's message type (4105 command, 4103 data). */
    public abstract int getType();
}
