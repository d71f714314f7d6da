/*
 * Describes the stored BRRemarkImage entity to ObjectBox: the constants give its table name and
 * model ID, each Property maps one field to its position and model property ID, and the getters
 * return these static values. Static fields initialise from top to bottom, so __INSTANCE must stay
 * above the properties that take it, and __ALL_PROPERTIES must stay below them.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BRRemarkImage". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BRRemarkImage_ implements EntityInfo<BRRemarkImage> {
	
	// Constants for DB name, entity name and ID.
	
	public static final String __DB_NAME = "BRRemarkImage";
	
	public static final int __ENTITY_ID = 13;
	
	public static final String __ENTITY_NAME = "BRRemarkImage";
	
	public static final Class<BRRemarkImage> __ENTITY_CLASS = BRRemarkImage.class;
	
	public static final CursorFactory<BRRemarkImage> __CURSOR_FACTORY = new BRRemarkImageCursor.Factory();
	
	static final BRRemarkImageIdGetter __ID_GETTER = new BRRemarkImageIdGetter();
	
	public final static BRRemarkImage_ __INSTANCE = new BRRemarkImage_();
	
	/**
	 * Arguments are the owning info, the position in __ALL_PROPERTIES, the model property ID, the
	 * Java type and the name. The trailing true and name mark box_id as the ID property, which
	 * __ID_PROPERTY reuses.
	 */
	public static final Property<BRRemarkImage> box_id = new Property<>(__INSTANCE, 0, 1, long.class, "box_id", true, "box_id");
	
	public static final Property<BRRemarkImage> recordId = new Property<>(__INSTANCE, 1, 2, long.class, "recordId");
	
	/**
	 * Position and model ID differ here: recordType sits at position 2 but has property ID 4,
	 * while name at position 3 has ID 3. Code must not assume the two match.
	 */
	public static final Property<BRRemarkImage> recordType = new Property<>(__INSTANCE, 2, 4, int.class, "recordType");
	
	public static final Property<BRRemarkImage> name = new Property<>(__INSTANCE, 3, 3, String.class, "name");
	
	@SuppressWarnings("unchecked")
	public static final Property<BRRemarkImage>[] __ALL_PROPERTIES = new Property[] {
		box_id,
		recordId,
		recordType,
		name
	};
	
	public static final Property<BRRemarkImage> __ID_PROPERTY = box_id;
	
	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}
	
	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}
	
	@Override
	public Class<BRRemarkImage> getEntityClass() {
		return __ENTITY_CLASS;
	}
	
	@Override
	public String getDbName() {
		return __DB_NAME;
	}
	
	@Override
	public Property<BRRemarkImage>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}
	
	@Override
	public Property<BRRemarkImage> getIdProperty() {
		return __ID_PROPERTY;
	}
	
	@Override
	public IdGetter<BRRemarkImage> getIdGetter() {
		return __ID_GETTER;
	}
	
	@Override
	public CursorFactory<BRRemarkImage> getCursorFactory() {
		return __CURSOR_FACTORY;
	}
	
	
	public static final class BRRemarkImageIdGetter implements IdGetter<BRRemarkImage> {
		
		@Override
		public long getId(BRRemarkImage object) {
			
			// Reads the key straight from the object, so passing null throws NullPointerException.
			return object.getBox_id(); 
		}
	}
	
}
