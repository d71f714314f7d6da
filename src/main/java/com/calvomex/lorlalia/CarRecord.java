/*
 * Holds one car's row id, name, selected flag, model and UUID as plain mutable fields with getters
 * and setters.
 */
package com.calvomex.lorlalia;

import com.calvomex.lorlalia.database.CarDB;

public class CarRecord {
    private long mId;
    private long mModel;
    private String mName;
    private boolean mSelected;
    /**
     * The UUID is a long; the short constructor fills it from CarDB instead of taking it as an
     * argument.
     */
    private long mUUID;

    /**
     * All five values go through their setters, in the order id, name, selected, model, UUID.
     */
    public CarRecord(long _id, String _name, boolean _selected, long model,
            long uuid) {
        setId(_id);
        setName(_name);
        setSelected(_selected);
        setModel(model);
        setUUID(uuid);
    }

    /**
     * Form for a car with no model given: the model is set to -1 and a new UUID is generated by
     * CarDB.generateCarUUID.
     */
    public CarRecord(long _id, String _name, boolean _selected) {
        setId(_id);
        setName(_name);
        setSelected(_selected);
        setModel(-1);
        setUUID(CarDB.generateCarUUID());
    }

    /**
     * @param mId
     *            The mId to set.
     */
    public void setId(long mId) {
        this.mId = mId;
    }

    /**
     * @return Returns the mId.
     */
    public long getId() {
        return mId;
    }

    /**
     * @param mName
     *            The mName to set.
     */
    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * @return Returns the mName.
     */
    public String getName() {
        return mName;
    }

    /**
     * @param mSelected
     *            the mSelected to set
     */
    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    /**
     * @return the mSelected
     */
    public boolean isSelected() {
        return mSelected;
    }

    public long getModel() {
        return mModel;
    }

    public void setModel(long model) {
        mModel = model;
    }

    public long getUUID() {
        return mUUID;
    }

    public void setUUID(long muuid) {
        mUUID = muuid;
    }
}
