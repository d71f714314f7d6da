// Stand-in for the Tencent IM TUIKit (not served): one entry of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private boolean group;
    private String id;
    private String title;

    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
