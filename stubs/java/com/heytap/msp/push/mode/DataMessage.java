// Stand-in for the Heytap (OPPO) push SDK's data message (not served): the fields the push
// intent parser (unnamed/MessageDispatcher.parseIntent) fills in.
package com.heytap.msp.push.mode;

/**
 * Keeps each parsed field but offers no getter for any of them, unlike the SDK class, whose
 * getters let the callback read them.
 */
public class DataMessage extends BaseMode {
    private String messageID;
    private String taskID;
    private String globalId;
    private String appPackage;
    private String title;
    private String content;
    private String description;
    private String miniProgramPkg;
    private String eventId;
    private String statisticsExtra;
    private String dataExtra;
    private String balanceTime;
    private String startDate;
    private String endDate;
    private String timeRanges;
    private String rule;
    private String forcedDelivery;
    private String distinctContent;
    private String appId;
    private int notifyID;
    private int messageType;
    private int msgCommand;

    /**
     * Returns whatever setMessageType stored, 0 until it is called, while the Heytap SDK's
     * DataMessage reports the data message type, 4103.
     */
    @Override
    public int getType() {
        return messageType;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMiniProgramPkg(String miniProgramPkg) {
        this.miniProgramPkg = miniProgramPkg;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setStatisticsExtra(String statisticsExtra) {
        this.statisticsExtra = statisticsExtra;
    }

    public void setDataExtra(String dataExtra) {
        this.dataExtra = dataExtra;
    }

    public void setBalanceTime(String balanceTime) {
        this.balanceTime = balanceTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTimeRanges(String timeRanges) {
        this.timeRanges = timeRanges;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setForcedDelivery(String forcedDelivery) {
        this.forcedDelivery = forcedDelivery;
    }

    public void setDistinctContent(String distinctContent) {
        this.distinctContent = distinctContent;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsgCommand(int msgCommand) {
        this.msgCommand = msgCommand;
    }
}
