package unnamed;

/** The kind of the current connection, as the backup failure log names it ("网络：" + label). */
public enum NetworkType {
    Wifi("WiFi"),
    Mobile("移动网络"),
    Other("其他网络"),
    Unknown("无网络");

    public final String label;

    NetworkType(String label) {
        this.label = label;
    }
}
