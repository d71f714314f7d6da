/*
 * Describes the stored BRRemind entity to ObjectBox. The constants give its table name and model
 * ID 9, and the fifteen Property fields map each field to its position and model property ID.
 * BRRemindCursor reads these IDs when it writes objects. The getters return these static values
 * from one shared instance. Static fields initialise in textual order, so __INSTANCE must stay
 * above the properties that reference it, and __ALL_PROPERTIES must stay below them, or they would
 * hold nulls.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BRRemind". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BRRemind_ implements EntityInfo<BRRemind> {
	
	// Constants for DB name, entity name and ID.
	
	public static final String __DB_NAME = "BRRemind";
	
	public static final int __ENTITY_ID = 9;
	
	public static final String __ENTITY_NAME = "BRRemind";
	
	public static final Class<BRRemind> __ENTITY_CLASS = BRRemind.class;
	
	public static final CursorFactory<BRRemind> __CURSOR_FACTORY = new BRRemindCursor.Factory();
	
	static final BRRemindIdGetter __ID_GETTER = new BRRemindIdGetter();
	
	public final static BRRemind_ __INSTANCE = new BRRemind_();
	
	/**
	 * Arguments are the owning info, the position, the model property ID, the Java type and the
	 * name. The extra true and name mark box_id as the ID property.
	 */
	public static final Property<BRRemind> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");
	
	public static final Property<BRRemind> CAR_ID = new Property<>(__INSTANCE, 1, 2, long.class, "CAR_ID");
	
	public static final Property<BRRemind> ADD_TIME = new Property<>(__INSTANCE, 2, 3, long.class, "ADD_TIME");
	
	public static final Property<BRRemind> ICON_INDEX = new Property<>(__INSTANCE, 3, 4, int.class, "ICON_INDEX");
	
	public static final Property<BRRemind> PROJECT_NAME = new Property<>(__INSTANCE, 4, 5, String.class, "PROJECT_NAME");
	
	public static final Property<BRRemind> NOTIFY_TYPE = new Property<>(__INSTANCE, 5, 6, int.class, "NOTIFY_TYPE");
	
	/**
	 * Position and model ID do not line up: LOOP_MOD is at position 6 with ID 12, LOOP_START at 7
	 * has ID 14, and LOOP_DIFF at 8 has ID 13. Lookups by ID and by index are therefore different.
	 */
	public static final Property<BRRemind> LOOP_MOD = new Property<>(__INSTANCE, 6, 12, boolean.class, "LOOP_MOD");
	
	public static final Property<BRRemind> LOOP_START = new Property<>(__INSTANCE, 7, 14, long.class, "LOOP_START");
	
	public static final Property<BRRemind> LOOP_DIFF = new Property<>(__INSTANCE, 8, 13, long.class, "LOOP_DIFF");
	
	public static final Property<BRRemind> NOTIFY_DATE = new Property<>(__INSTANCE, 9, 7, long.class, "NOTIFY_DATE");
	
	public static final Property<BRRemind> NOTIFY_MILEAGE = new Property<>(__INSTANCE, 10, 8, int.class, "NOTIFY_MILEAGE");
	
	public static final Property<BRRemind> CURRENT_MILEAGE = new Property<>(__INSTANCE, 11, 9, int.class, "CURRENT_MILEAGE");
	
	public static final Property<BRRemind> MESSAGE = new Property<>(__INSTANCE, 12, 10, String.class, "MESSAGE");
	
	public static final Property<BRRemind> HAS_NOTIFY = new Property<>(__INSTANCE, 13, 11, int.class, "HAS_NOTIFY");
	
	public static final Property<BRRemind> CONFIRM_DATE = new Property<>(__INSTANCE, 14, 15, long.class, "CONFIRM_DATE");
	
	/**
	 * Each property's position argument equals its index here, from box_id at 0 to CONFIRM_DATE at
	 * 14. A new property appended to the array would take position 15.
	 */
	@SuppressWarnings("unchecked")
	public static final Property<BRRemind>[] __ALL_PROPERTIES = new Property[] {
		box_id,
		CAR_ID,
		ADD_TIME,
		ICON_INDEX,
		PROJECT_NAME,
		NOTIFY_TYPE,
		LOOP_MOD,
		LOOP_START,
		LOOP_DIFF,
		NOTIFY_DATE,
		NOTIFY_MILEAGE,
		CURRENT_MILEAGE,
		MESSAGE,
		HAS_NOTIFY,
		CONFIRM_DATE
	};
	
	/**
	 * box_id is the property flagged true above, and BRRemindIdGetter reads the same field from an
	 * object.
	 */
	public static final Property<BRRemind> __ID_PROPERTY = box_id;
	
	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}
	
	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}
	
	@Override
	public Class<BRRemind> getEntityClass() {
		return __ENTITY_CLASS;
	}
	
	@Override
	public String getDbName() {
		return __DB_NAME;
	}
	
	@Override
	public Property<BRRemind>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}
	
	@Override
	public Property<BRRemind> getIdProperty() {
		return __ID_PROPERTY;
	}
	
	@Override
	public IdGetter<BRRemind> getIdGetter() {
		return __ID_GETTER;
	}
	
	@Override
	public CursorFactory<BRRemind> getCursorFactory() {
		return __CURSOR_FACTORY;
	}
	
	
	public static final class BRRemindIdGetter implements IdGetter<BRRemind> {
		
		@Override
		public long getId(BRRemind object) {
			
			// Returns the object's current box_id as its key, and throws NullPointerException when
			// given null.
			return object.getBox_id(); 
		}
	}
	
}
