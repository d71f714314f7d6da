/*
 * Holds the account data returned by a sync: account id, per-device backup briefs, backup version,
 * update intervals and sliding-menu items.
 */
package com.calvomex.lorlalia.aaa;

public class AccountInfo {
    public int accountId;
    public ClientDataBrief[] clientData;
    public int clientBackupVersion;
    public int carSpecificationUpdateInterval;
    public int carRankUpdateInterval;
    public AccountSlidingMenuItem slidingMenuItems[];

    /**
     * Copies the element references into a new array, so later changes to the caller's array don't
     * affect this one. A null argument leaves clientData null, and the other fields keep their
     * defaults until they are assigned.
     */
    public AccountInfo(ClientDataBrief[] _clientData){
        if(null != _clientData) {
            int len = _clientData.length;

            clientData = new ClientDataBrief[len];
            for(int i = 0;i < len;++ i) {
                clientData[i] = _clientData[i];
            }
        }
    }

    public int getClientBackupVersion(){
        return clientBackupVersion;
    }

    public ClientDataBrief[] getClientData() {
        return clientData;
    }

    public AccountSlidingMenuItem[] getSlidingMenuItems() {
        return slidingMenuItems;
    }
}
