/*
 * Groups three maintenance settings objects: date-based, odometer-based and a
 * PeriodicalMaintModel. Any of them may be null.
 */
package com.calvomex.lorlalia.database.model;

public class MaintModel {
    public DateMaintModel dateMaint;
    public OdometerMaintModel odometerMaint;
    public PeriodicalMaintModel periodicalMaint;
}
