/*
 * Writes BRCarInfo entities into ObjectBox. put reads each stored field through the entity's
 * getters and hands the values to the native cursor in six chained collect calls grouped by value
 * type. It then stores the returned key back on the entity. The property ids used as slot tags are
 * copied once from BRCarInfo_ into static fields, and the nested Factory lets BRCarInfo_ supply a
 * way to build this cursor.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import y8.b_2;

public final class BRCarInfoCursor extends Cursor<BRCarInfo> {
  /**
   * Key lookup is delegated to BRCarInfo_, whose getter reads box_id.
   */
  private static final BRCarInfo_.BRCarInfoIdGetter ID_GETTER = BRCarInfo_.__ID_GETTER;

  /**
   * Each __ID_ constant copies the c value of the matching BRCarInfo_ property. put pairs every
   * value with its constant, or with 0 to leave that slot out.
   */
  private static final int __ID_CHEXI = BRCarInfo_.CHEXI.c;

  private static final int __ID_CHEXI_NAME = BRCarInfo_.CHEXI_NAME.c;

  private static final int __ID_PINPAI = BRCarInfo_.PINPAI.c;

  private static final int __ID_PINPAI_NAME = BRCarInfo_.PINPAI_NAME.c;

  private static final int __ID_NAME = BRCarInfo_.NAME.c;

  private static final int __ID_DISPLACEMENT = BRCarInfo_.DISPLACEMENT.c;

  private static final int __ID_ENGINE = BRCarInfo_.ENGINE.c;

  private static final int __ID_GEARBOX = BRCarInfo_.GEARBOX.c;

  private static final int __ID_TANK = BRCarInfo_.TANK.c;

  private static final int __ID_REFCONSUMPTION = BRCarInfo_.REFCONSUMPTION.c;

  private static final int __ID_IS_AUTO = BRCarInfo_.IS_AUTO.c;

  private static final int __ID_vehicle_type = BRCarInfo_.vehicle_type.c;

  private static final int __ID_IS_TURBO = BRCarInfo_.IS_TURBO.c;

  private static final int __ID_CAR_TYPE = BRCarInfo_.CAR_TYPE.c;

  private static final int __ID_WEIGHT = BRCarInfo_.WEIGHT.c;

  private static final int __ID_ENGINE_TYPE = BRCarInfo_.ENGINE_TYPE.c;

  private static final int __ID_ENGINE_INFLOW = BRCarInfo_.ENGINE_INFLOW.c;

  private static final int __ID_COMPRESSION_RATE = BRCarInfo_.COMPRESSION_RATE.c;

  private static final int __ID_FUEL_TYPE = BRCarInfo_.FUEL_TYPE.c;

  private static final int __ID_GAS_TYPE = BRCarInfo_.GAS_TYPE.c;

  private static final int __ID_ENV_GRADE = BRCarInfo_.ENV_GRADE.c;

  private static final int __ID_FACTORY_PRICE = BRCarInfo_.FACTORY_PRICE.c;

  private static final int __ID_MAINT_INTERVAL_DISTANCE = BRCarInfo_.MAINT_INTERVAL_DISTANCE.c;

  private static final int __ID_CSPT_RANGE_MIN = BRCarInfo_.CSPT_RANGE_MIN.c;

  private static final int __ID_CSPT_RANGE_MAX = BRCarInfo_.CSPT_RANGE_MAX.c;

  private static final int __ID__ID = BRCarInfo_._ID.c;

  public BRCarInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    // Passes the BRCarInfo_ entity description to the base Cursor together with the transaction,
    // native handle and store.
    super(tx, cursor, BRCarInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(BRCarInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(BRCarInfo entity) {
    String CHEXI_NAME = entity.getCHEXI_NAME();
    // A null string is sent with id 0 instead of its property id, so the property is omitted
    // rather than written; a non-null string goes with its own id. All twelve string properties
    // follow this pattern.
    int __id3 = CHEXI_NAME != null ? __ID_CHEXI_NAME : 0;
    String PINPAI_NAME = entity.getPINPAI_NAME();
    int __id5 = PINPAI_NAME != null ? __ID_PINPAI_NAME : 0;
    String NAME = entity.getNAME();
    int __id6 = NAME != null ? __ID_NAME : 0;
    String DISPLACEMENT = entity.getDISPLACEMENT();
    int __id7 = DISPLACEMENT != null ? __ID_DISPLACEMENT : 0;
    // Flag 1 marks the first of the chained collect calls for one object; the middle calls pass 0
    // and the last passes 2.
    collect400000(cursor, 0, 1,
            __id3, CHEXI_NAME,
            __id5, PINPAI_NAME,
            __id6, NAME,
            __id7, DISPLACEMENT);

    String ENGINE = entity.getENGINE();
    int __id8 = ENGINE != null ? __ID_ENGINE : 0;
    String GEARBOX = entity.getGEARBOX();
    int __id9 = GEARBOX != null ? __ID_GEARBOX : 0;
    String CAR_TYPE = entity.getCAR_TYPE();
    int __id14 = CAR_TYPE != null ? __ID_CAR_TYPE : 0;
    String ENGINE_TYPE = entity.getENGINE_TYPE();
    int __id16 = ENGINE_TYPE != null ? __ID_ENGINE_TYPE : 0;
    collect400000(cursor, 0, 0,
            __id8, ENGINE,
            __id9, GEARBOX,
            __id14, CAR_TYPE,
            __id16, ENGINE_TYPE);

    String ENGINE_INFLOW = entity.getENGINE_INFLOW();
    int __id17 = ENGINE_INFLOW != null ? __ID_ENGINE_INFLOW : 0;
    String FUEL_TYPE = entity.getFUEL_TYPE();
    int __id19 = FUEL_TYPE != null ? __ID_FUEL_TYPE : 0;
    String GAS_TYPE = entity.getGAS_TYPE();
    int __id20 = GAS_TYPE != null ? __ID_GAS_TYPE : 0;
    String ENV_GRADE = entity.getENV_GRADE();
    int __id21 = ENV_GRADE != null ? __ID_ENV_GRADE : 0;
    collect400000(cursor, 0, 0,
            __id17, ENGINE_INFLOW,
            __id19, FUEL_TYPE,
            __id20, GAS_TYPE,
            __id21, ENV_GRADE);

    // Numeric values are never skipped: _ID, CHEXI and the three floats are sent with their ids
    // even when they are zero. The unused trailing slots are padded with 0, 0.
    collect002033(cursor, 0, 0,
            __ID__ID, entity.get_ID(),
            __ID_CHEXI, entity.getCHEXI(),
            __ID_TANK, entity.getTANK(),
            __ID_REFCONSUMPTION, entity.getREFCONSUMPTION(),
            __ID_COMPRESSION_RATE, entity.getCOMPRESSION_RATE(),
            0, 0,
            0, 0,
            0, 0);

    // The first four 0, null pairs leave those slots empty, so only the seven numeric properties
    // after them are written.
    collect313311(cursor, 0, 0,
            0, null,
            0, null,
            0, null,
            0, null,
            __ID_PINPAI, entity.getPINPAI(),
            __ID_IS_AUTO, entity.getIS_AUTO(),
            __ID_vehicle_type, entity.getVehicle_type(),
            __ID_IS_TURBO, entity.getIS_TURBO(),
            __ID_WEIGHT, entity.getWEIGHT(),
            __ID_MAINT_INTERVAL_DISTANCE, entity.getMAINT_INTERVAL_DISTANCE(),
            __ID_FACTORY_PRICE, entity.getFACTORY_PRICE(),
            0, 0);

    // Only this final call carries the key, the entity's box_id, together with flag 2, which
    // completes the record and returns its id. Counting across all six calls, 26 properties are
    // sent as values, every one except box_id.
    long __insertedId = collect002033(cursor, entity.getBox_id(), 2,
            0, 0,
            0, 0,
            __ID_CSPT_RANGE_MIN, entity.getCSPT_RANGE_MIN(),
            __ID_CSPT_RANGE_MAX, entity.getCSPT_RANGE_MAX(),
            0, 0,
            0, 0,
            0, 0,
            0, 0);
    // Writing the id back means a later put of the same object targets that record instead of
    // adding another.
    entity.setBox_id(__insertedId);
    return __insertedId;
  }

  /**
   * Builds a BRCarInfoCursor from the transaction, native handle and store it is given; BRCarInfo_
   * holds one shared instance as its cursor factory.
   */
  static final class Factory implements b_2<BRCarInfo> {
    @Override
    public Cursor<BRCarInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BRCarInfoCursor(tx, cursor, boxStore);
    }
  }
}
