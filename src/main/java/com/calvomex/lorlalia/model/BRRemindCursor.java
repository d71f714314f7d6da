/*
 * Writes BRRemind objects into ObjectBox and reads their IDs. The static fields cache each
 * property's model ID from BRRemind_. put sends every field to the store in two native calls and
 * then stores the returned ID back on the object. The Factory lets the store build a cursor from
 * an open transaction and a native cursor handle.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for the BRRemind entity, giving direct access to its stored data.
 */
public final class BRRemindCursor extends Cursor<BRRemind> {
	
	private final static BRRemind_.BRRemindIdGetter ID_GETTER = BRRemind_.__ID_GETTER;
	
	/**
	 * Each constant holds the model property ID, not the position. For example, CAR_ID gives 2 and
	 * LOOP_MOD gives 12.
	 */
	private final static int __ID_CAR_ID = BRRemind_.CAR_ID.id;
	
	private final static int __ID_ADD_TIME = BRRemind_.ADD_TIME.id;
	
	private final static int __ID_ICON_INDEX = BRRemind_.ICON_INDEX.id;
	
	private final static int __ID_PROJECT_NAME = BRRemind_.PROJECT_NAME.id;
	
	private final static int __ID_NOTIFY_TYPE = BRRemind_.NOTIFY_TYPE.id;
	
	private final static int __ID_LOOP_MOD = BRRemind_.LOOP_MOD.id;
	
	private final static int __ID_LOOP_START = BRRemind_.LOOP_START.id;
	
	private final static int __ID_LOOP_DIFF = BRRemind_.LOOP_DIFF.id;
	
	private final static int __ID_NOTIFY_DATE = BRRemind_.NOTIFY_DATE.id;
	
	private final static int __ID_NOTIFY_MILEAGE = BRRemind_.NOTIFY_MILEAGE.id;
	
	private final static int __ID_CURRENT_MILEAGE = BRRemind_.CURRENT_MILEAGE.id;
	
	private final static int __ID_MESSAGE = BRRemind_.MESSAGE.id;
	
	private final static int __ID_HAS_NOTIFY = BRRemind_.HAS_NOTIFY.id;
	
	private final static int __ID_CONFIRM_DATE = BRRemind_.CONFIRM_DATE.id;
	
	public BRRemindCursor(Transaction tx, long cursor, BoxStore boxStore) {
		
		super(tx, cursor, BRRemind_.__INSTANCE, boxStore);
	}
	
	@Override
	public final long getId(BRRemind entity) {
		
		return ID_GETTER.getId(entity);
	}
	
	@Override
	public final long put(BRRemind entity) {
		String PROJECT_NAME = entity.getPROJECT_NAME();
		// A property ID of 0 leaves the slot unused, so a null PROJECT_NAME or MESSAGE is skipped
		// rather than written.
		int __id4 = PROJECT_NAME != null ? __ID_PROJECT_NAME : 0;
		String MESSAGE = entity.getMESSAGE();
		int __id13 = MESSAGE != null ? __ID_MESSAGE : 0;
		
		// The first call (flag 1) opens the record with key 0. It fills both string slots, three
		// long slots (CAR_ID, ADD_TIME, LOOP_START) and three int slots. A call holds only three
		// of each numeric type, so the other six numeric fields go in the second call.
		Cursor.collect313311(cursor, 0, 1, __id4, PROJECT_NAME, __id13, MESSAGE, 0, null, 0, null, __ID_CAR_ID, entity.getCAR_ID(), __ID_ADD_TIME, entity.getADD_TIME(), __ID_LOOP_START, entity.getLOOP_START(), __ID_ICON_INDEX, entity.getICON_INDEX(), __ID_NOTIFY_TYPE, entity.getNOTIFY_TYPE(), __ID_NOTIFY_MILEAGE, entity.getNOTIFY_MILEAGE(), 0, 0, 0, 0);
		// The second call (flag 2) completes the record under the entity's box_id and returns the
		// ID the store used. LOOP_MOD travels as an int, with true becoming 1 and false becoming
		// 0.
		long __assignedId = Cursor.collect313311(cursor, entity.getBox_id(), 2, 0, null, 0, null, 0, null, 0, null, __ID_LOOP_DIFF, entity.getLOOP_DIFF(), __ID_NOTIFY_DATE, entity.getNOTIFY_DATE(), __ID_CONFIRM_DATE, entity.getCONFIRM_DATE(), __ID_CURRENT_MILEAGE, entity.getCURRENT_MILEAGE(), __ID_HAS_NOTIFY, entity.getHAS_NOTIFY(), __ID_LOOP_MOD, entity.getLOOP_MOD() ? 1 : 0, 0, 0, 0, 0);
		// Writes the ID back so that the object carries its stored key afterwards.
		entity.setBox_id(__assignedId);
		return __assignedId;
	}
	
	
	public static final class Factory implements CursorFactory<BRRemind> {
		@Override
		public Cursor<BRRemind> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new BRRemindCursor(tx, cursor, boxStore);
		}
	}
}
