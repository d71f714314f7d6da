/*
 * Describes the BRCarInfo entity to ObjectBox. It holds one static property descriptor per stored
 * field, gathered into __ALL_PROPERTIES, with box_id as the key property. It also carries the
 * entity's name, entity id 5, class, id getter and cursor factory. BRCarInfoCursor reads these
 * descriptors to build its slot constants, and getCursorFactory and getIdGetter return the shared
 * Factory and BRCarInfoIdGetter instances.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.d_2;
import io.objectbox.i_2;

import y8.b_2;
import y8.c_2;

public final class BRCarInfo_ implements d_2<BRCarInfo> {
  public static final Class<BRCarInfo> __ENTITY_CLASS = BRCarInfo.class;

  public static final b_2<BRCarInfo> __CURSOR_FACTORY = new BRCarInfoCursor.Factory();

  static final BRCarInfoIdGetter __ID_GETTER = new BRCarInfoIdGetter();

  /**
   * This field must stay above the property fields. Statics initialise in textual order and each
   * property receives __INSTANCE in its constructor, so declaring it later would hand them null.
   */
  public static final BRCarInfo_ __INSTANCE = new BRCarInfo_();

  /**
   * box_id is the only property built with the extra true and name arguments. It is also
   * __ID_PROPERTY and the value BRCarInfoIdGetter returns, and put sends it as the key rather than
   * as a value.
   */
  public static final i_2<BRCarInfo> box_id = new i_2<>(__INSTANCE, 0, 26, long.class, "box_id", true, "box_id");

  public static final i_2<BRCarInfo> _ID = new i_2<>(__INSTANCE, 1, 1, long.class, "_ID");

  public static final i_2<BRCarInfo> CHEXI = new i_2<>(__INSTANCE, 2, 2, int.class, "CHEXI");

  public static final i_2<BRCarInfo> CHEXI_NAME = new i_2<>(__INSTANCE, 3, 3, String.class, "CHEXI_NAME");

  public static final i_2<BRCarInfo> PINPAI = new i_2<>(__INSTANCE, 4, 4, int.class, "PINPAI");

  public static final i_2<BRCarInfo> PINPAI_NAME = new i_2<>(__INSTANCE, 5, 5, String.class, "PINPAI_NAME");

  public static final i_2<BRCarInfo> NAME = new i_2<>(__INSTANCE, 6, 6, String.class, "NAME");

  public static final i_2<BRCarInfo> DISPLACEMENT = new i_2<>(__INSTANCE, 7, 7, String.class, "DISPLACEMENT");

  public static final i_2<BRCarInfo> ENGINE = new i_2<>(__INSTANCE, 8, 8, String.class, "ENGINE");

  public static final i_2<BRCarInfo> GEARBOX = new i_2<>(__INSTANCE, 9, 9, String.class, "GEARBOX");

  public static final i_2<BRCarInfo> TANK = new i_2<>(__INSTANCE, 10, 28, float.class, "TANK");

  public static final i_2<BRCarInfo> REFCONSUMPTION = new i_2<>(__INSTANCE, 11, 11, float.class, "REFCONSUMPTION");

  public static final i_2<BRCarInfo> IS_AUTO = new i_2<>(__INSTANCE, 12, 12, int.class, "IS_AUTO");

  public static final i_2<BRCarInfo> vehicle_type = new i_2<>(__INSTANCE, 13, 27, int.class, "vehicle_type");

  public static final i_2<BRCarInfo> IS_TURBO = new i_2<>(__INSTANCE, 14, 13, int.class, "IS_TURBO");

  public static final i_2<BRCarInfo> CAR_TYPE = new i_2<>(__INSTANCE, 15, 14, String.class, "CAR_TYPE");

  public static final i_2<BRCarInfo> WEIGHT = new i_2<>(__INSTANCE, 16, 15, int.class, "WEIGHT");

  public static final i_2<BRCarInfo> ENGINE_TYPE = new i_2<>(__INSTANCE, 17, 16, String.class, "ENGINE_TYPE");

  public static final i_2<BRCarInfo> ENGINE_INFLOW = new i_2<>(__INSTANCE, 18, 17, String.class, "ENGINE_INFLOW");

  public static final i_2<BRCarInfo> COMPRESSION_RATE = new i_2<>(__INSTANCE, 19, 18, float.class, "COMPRESSION_RATE");

  public static final i_2<BRCarInfo> FUEL_TYPE = new i_2<>(__INSTANCE, 20, 19, String.class, "FUEL_TYPE");

  public static final i_2<BRCarInfo> GAS_TYPE = new i_2<>(__INSTANCE, 21, 20, String.class, "GAS_TYPE");

  public static final i_2<BRCarInfo> ENV_GRADE = new i_2<>(__INSTANCE, 22, 21, String.class, "ENV_GRADE");

  public static final i_2<BRCarInfo> FACTORY_PRICE = new i_2<>(__INSTANCE, 23, 22, float.class, "FACTORY_PRICE");

  public static final i_2<BRCarInfo> MAINT_INTERVAL_DISTANCE = new i_2<>(__INSTANCE, 24, 23, int.class, "MAINT_INTERVAL_DISTANCE");

  public static final i_2<BRCarInfo> CSPT_RANGE_MIN = new i_2<>(__INSTANCE, 25, 24, float.class, "CSPT_RANGE_MIN");

  public static final i_2<BRCarInfo> CSPT_RANGE_MAX = new i_2<>(__INSTANCE, 26, 25, float.class, "CSPT_RANGE_MAX");

  /**
   * The entries follow the declaration order, 27 of them from box_id to CSPT_RANGE_MAX;
   * BRCarInfoCursor's put covers every entry except box_id.
   */
  public static final i_2<BRCarInfo>[] __ALL_PROPERTIES = new i_2[]{
          box_id,
          _ID,
          CHEXI,
          CHEXI_NAME,
          PINPAI,
          PINPAI_NAME,
          NAME,
          DISPLACEMENT,
          ENGINE,
          GEARBOX,
          TANK,
          REFCONSUMPTION,
          IS_AUTO,
          vehicle_type,
          IS_TURBO,
          CAR_TYPE,
          WEIGHT,
          ENGINE_TYPE,
          ENGINE_INFLOW,
          COMPRESSION_RATE,
          FUEL_TYPE,
          GAS_TYPE,
          ENV_GRADE,
          FACTORY_PRICE,
          MAINT_INTERVAL_DISTANCE,
          CSPT_RANGE_MIN,
          CSPT_RANGE_MAX
  };

  /**
   * This aliases box_id, so getIdProperty and BRCarInfoIdGetter agree on which property is the
   * key.
   */
  public static final i_2<BRCarInfo> __ID_PROPERTY = box_id;

  /**
   * The suppression covers the generic array type; the method returns the shared static array
   * itself, not a copy.
   */
  @SuppressWarnings("unchecked")
  public i_2<BRCarInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public i_2<BRCarInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * This name equals __DB_NAME and __ENTITY_NAME below, but it is returned as a literal, as is
   * getEntityName's, so renaming the entity means changing all four places.
   */
  public String getDbName() {
    return "BRCarInfo";
  }

  public Class<BRCarInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public b_2<BRCarInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  public c_2<BRCarInfo> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Returns the literal 5, which has to match __ENTITY_ID at the end of the class.
   */
  public int getEntityId() {
    return 5;
  }

  public String getEntityName() {
    return "BRCarInfo";
  }

  /**
   * Reads the key straight from getBox_id; BRCarInfoCursor.getId goes through this same getter, so
   * both report the value put last wrote back.
   */
  static final class BRCarInfoIdGetter implements c_2<BRCarInfo> {
    public long getId(BRCarInfo entity) {
      return entity.getBox_id();
    }
  }

  public static final String __DB_NAME = "BRCarInfo";

  public static final String __ENTITY_NAME = "BRCarInfo";

  public static final int __ENTITY_ID = 5;
}
