/*
 * Describes one device's backup for the account: device id, app and data versions, backup time,
 * size, odometer reading and backup version. Every field carries @Expose, so a Gson instance set
 * to serialize only exposed fields still includes all of them.
 */
package com.calvomex.lorlalia.aaa;

import com.google.gson.annotations.Expose;

public class ClientDataBrief {
    @Expose
    private String devId;           // 设备id
    @Expose
    private int appVer;          // 软件版本号
    @Expose
    private int dataVer;          // 数据文件版本号
    /**
     * Package-private, as are size and odometer, so code in this package can read these three
     * fields without the getters.
     */
    @Expose
    long backupTime;          // 备份时间
    @Expose
    int size;                 // 备份大小
    @Expose
    int odometer;            // 里程表示数
    @Expose
    private int backupVersion;      // 备份版本号

    /**
     * backupTime arrives as an int and is widened to long. backupVersion isn't a parameter and
     * stays 0 until setBackupVersion is called.
     */
    public ClientDataBrief(String _devId,int _appVer, int _dataVer, int _backupTime, int _size, int _odometer) {
        devId = _devId;
        appVer = _appVer;
        dataVer = _dataVer;
        backupTime = _backupTime;
        size = _size;
        odometer = _odometer;
    }

    public int getAppVer() {
        return appVer;
    }

    public long getBackupTime() {
        return backupTime;
    }

    public int getBackupVersion() {
        return backupVersion;
    }

    public int getDataVer() {
        return dataVer;
    }

    public String getDevId() {
        return devId;
    }

    public int getOdometer() {
        return odometer;
    }

    public int getSize() {
        return size;
    }

    public void setAppVer(int appVer) {
        this.appVer = appVer;
    }

    public void setBackupTime(long backupTime) {
        this.backupTime = backupTime;
    }

    public void setBackupVersion(int backupVersion) {
        this.backupVersion = backupVersion;
    }

    public void setDataVer(int aDataVer) {
        this.dataVer = aDataVer;
    }

    public void setDevId(String devId) {
        this.devId = devId;

    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
