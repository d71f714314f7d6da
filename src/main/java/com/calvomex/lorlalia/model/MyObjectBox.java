/*
 * Builds the binary schema for twelve stored entity types and hands it to ObjectBox's store
 * builder. getModel creates one ModelBuilder, records the store-wide last entity, index and
 * relation ids, runs every buildEntity method against it in turn, and serialises the result to
 * bytes. Each buildEntity method declares one entity: its id and uid, the highest property id and
 * uid it has used, and one property per stored field with a type code and an id/uid pair.
 * builder() wraps those bytes in a BoxStoreBuilder and registers the generated EntityInfo
 * singleton for each of the same twelve entities, so both sides must agree on names and ids.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Only static members; the private buildEntity methods are called from getModel alone, and
 * builder() is the one public entry point.
 */
public class MyObjectBox {
  /**
   * BRCar has entity id 1. Its property ids are neither contiguous nor in listing order (7, 1, 2,
   * 12, 3, ...), and lastPropertyId holds the largest, 14, with carMainImg's uid. Every entity in
   * this class keeps lastPropertyId equal to its highest property id and uid, so a new property
   * needs an id above that value and a matching lastPropertyId update.
   */
  private static void buildEntityBRCar(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRCar");
    entityBuilder.id(1, 1828510918747977360L).lastPropertyId(14, 3613587396636825864L);
    entityBuilder.flags(1);
    // In every entity here box_id is the only property given flags(1), and XXEventBean_ declares
    // the same-named property as its id. Its model id varies per entity: it is 7 here, not 1.
    entityBuilder.property("box_id", 6).id(7, 6909178963528235249L).flags(1);
    entityBuilder.property("_ID", 6).id(1, 4313388554118593956L);
    // The second argument of property() is a type code. Compared with XXEventBean_, 9 is the code
    // for its String fields name and key, and 6 for its long fields box_id and time. So CAR_NAME
    // is stored as text, and _ID, CAR_MODEL_ID and CAR_UUID use the long code.
    entityBuilder.property("CAR_NAME", 9).id(2, 2346528753974272078L);
    entityBuilder.property("sortId", 5).id(12, 6533840140973963774L);
    entityBuilder.property("CAR_SELECTED", 5).id(3, 4693149368091519358L);
    entityBuilder.property("CAR_MODEL_ID", 6).id(4, 3699216936698190469L);
    entityBuilder.property("CAR_UUID", 6).id(5, 9175359267074527653L);
    entityBuilder.property("carMainImg", 9).id(14, 3613587396636825864L);
    entityBuilder.property("buyDate", 9).id(10, 2321737904092958958L);
    entityBuilder.property("vehicleType", 5).id(11, 4895074932165988095L);
    entityBuilder.property("replenishMode", 5).id(13, 2132143019711933423L);
    // flags(2) appears on only three properties in the model: this one, maintain_id in
    // BRExpenseRecord and carousel_interval in BRMessage.
    entityBuilder.property("odometerCorrection", 5).id(9, 4337864588745124426L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * BRExpenseRecord has entity id 4. box_id takes property id 7, while maintain_id has the highest
   * id, 8, which lastPropertyId repeats with the same uid.
   */
  private static void buildEntityBRExpenseRecord(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRExpenseRecord");
    entityBuilder.id(4, 3781174994227303198L).lastPropertyId(8, 2318340897172529156L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(7, 5401509627024815874L).flags(1);
    entityBuilder.property("_ID", 6).id(1, 2245115142842767125L);
    entityBuilder.property("EXP_DATE", 6).id(2, 2091295065207905074L);
    entityBuilder.property("EXP_EXPENSE", 7).id(3, 6115101110360775522L);
    entityBuilder.property("EXP_TYPE", 6).id(4, 5471617987730804791L);
    entityBuilder.property("EXP_DESC", 9).id(5, 3259904062484046739L);
    entityBuilder.property("EXP_CAR_ID", 6).id(6, 156402928312063059L);
    entityBuilder.property("maintain_id", 6).id(8, 2318340897172529156L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * BRExpenseType has entity id 6. Listing order differs from id order, for example SPEND_TYPE id
   * 6 sits before TYPE_DESC id 3. The last-listed sortId has the highest id, 8.
   */
  private static void buildEntityBRExpenseType(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRExpenseType");
    entityBuilder.id(6, 7935890117947028114L).lastPropertyId(8, 1403770744961888003L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(5, 3838318925982571923L).flags(1);
    entityBuilder.property("_ID", 6).id(1, 396269319217620343L);
    entityBuilder.property("TYPE_NAME", 9).id(2, 4244965165187862865L);
    entityBuilder.property("SPEND_TYPE", 5).id(6, 5700133442073559879L);
    entityBuilder.property("TYPE_DESC", 9).id(3, 75383700507033951L);
    entityBuilder.property("TYPE_COLOR", 5).id(4, 1473813543359613384L);
    entityBuilder.property("sortId", 5).id(8, 1403770744961888003L);
    entityBuilder.entityDone();
  }

  /**
   * BRFuelRecord is the widest entity. Its property ids run up to 32, held by fPriceRecent, while
   * box_id takes id 14. Listing order again differs from id order, as with fueledLiter at 27
   * before chargedKwh at 18.
   */
  private static void buildEntityBRFuelRecord(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRFuelRecord");
    entityBuilder.id(2, 7876824744572255134L).lastPropertyId(32, 3250919870996510657L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(14, 275303137154894161L).flags(1);
    entityBuilder.property("_ID", 6).id(1, 4470231332425813946L);
    entityBuilder.property("DATE", 6).id(2, 7451511801649347853L);
    entityBuilder.property("ODOMETER", 5).id(3, 3465597376946019933L);
    entityBuilder.property("PRICE", 7).id(4, 6215755421610184255L);
    entityBuilder.property("YUAN", 7).id(5, 8315304251913786529L);
    entityBuilder.property("SF_YUAN", 7).id(16, 3605981834474665943L);
    entityBuilder.property("TYPE", 5).id(6, 4903908513954157977L);
    entityBuilder.property("GASS_UP", 1).id(7, 8707799457612726026L);
    entityBuilder.property("REMARK", 9).id(8, 4279658495128796428L);
    entityBuilder.property("CAR_ID", 6).id(9, 6071043509494564871L);
    entityBuilder.property("FORGET_LAST_TIME", 1).id(10, 8062800328703287734L);
    entityBuilder.property("LIGHT_ON", 1).id(11, 1041570200758500088L);
    entityBuilder.property("STATION_ID", 9).id(12, 2928101259413214776L);
    entityBuilder.property("CONSUMPTION", 7).id(13, 6566213846797302561L);
    entityBuilder.property("replenishType", 5).id(17, 4093083483184558135L);
    entityBuilder.property("fueledLiter", 7).id(27, 8142055226575573967L);
    entityBuilder.property("chargedKwh", 7).id(18, 5087654135451036529L);
    entityBuilder.property("ePercentBeforeCharge", 7).id(19, 4784079860927499168L);
    entityBuilder.property("ePercentAfterCharge", 7).id(20, 1178071935466250313L);
    entityBuilder.property("fPercentBeforeFuel", 7).id(28, 7828975098611395735L);
    entityBuilder.property("fPercentAfterFuel", 7).id(29, 2531826171013506000L);
    entityBuilder.property("eCapacity", 7).id(21, 4950674154256512913L);
    entityBuilder.property("fCapacity", 7).id(30, 6491822969905004457L);
    entityBuilder.property("ePrice", 7).id(22, 4547048718979696798L);
    entityBuilder.property("ePriceRecent", 7).id(31, 3045150673875834429L);
    entityBuilder.property("fPrice", 7).id(23, 750207791124769600L);
    entityBuilder.property("fPriceRecent", 7).id(32, 3250919870996510657L);
    entityBuilder.property("eCspt", 7).id(24, 267394326234689007L);
    entityBuilder.property("fCspt", 7).id(25, 7896836657964596839L);
    entityBuilder.property("distance", 7).id(26, 9135937810143799374L);
    entityBuilder.entityDone();
  }

  /**
   * BRFuelStation has entity id 3, and box_id takes property id 1.
   */
  private static void buildEntityBRFuelStation(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRFuelStation");
    entityBuilder.id(3, 1637992035019492914L).lastPropertyId(22, 1888586328323632054L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 2492674340050329379L).flags(1);
    // Unlike the other entities that have an _ID, this one gives it type code 9, the code used for
    // text fields such as NAME, rather than 6.
    entityBuilder.property("_ID", 9).id(2, 288293854611882967L);
    entityBuilder.property("TIME_STAMP", 6).id(3, 6526197543755229981L);
    entityBuilder.property("NAME", 9).id(4, 2618354747815170089L);
    entityBuilder.property("ADDRESS", 9).id(5, 6700681725287454220L);
    entityBuilder.property("province", 9).id(20, 7927705014687627483L);
    entityBuilder.property("CITY", 9).id(6, 876625848748327316L);
    entityBuilder.property("area", 9).id(21, 6716517496831458458L);
    entityBuilder.property("PHONE_NUM", 9).id(7, 3609668415890906780L);
    entityBuilder.property("POST_CODE", 9).id(8, 7727388339642447930L);
    entityBuilder.property("LATITUDE_E6", 6).id(9, 1626183438425051548L);
    entityBuilder.property("LONGITUDE_E6", 6).id(10, 1542307463650927633L);
    entityBuilder.property("isCustom", 1).id(16, 2925092250267296087L);
    // coordinate_type is listed mid-entity but holds the highest id, 22, so lastPropertyId points
    // at it rather than at the last-listed sType, which has id 19.
    entityBuilder.property("coordinate_type", 9).id(22, 1888586328323632054L);
    entityBuilder.property("src", 9).id(17, 6022324539100669085L);
    entityBuilder.property("poiId", 9).id(18, 7257799028632376618L);
    entityBuilder.property("sType", 5).id(19, 2138218515046326968L);
    entityBuilder.entityDone();
  }

  /**
   * BRIncomeRecord has entity id 11. Its property ids run 1 to 7 in listing order, so
   * lastPropertyId matches the last-listed INC_CAR_ID.
   */
  private static void buildEntityBRIncomeRecord(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRIncomeRecord");
    entityBuilder.id(11, 7262210169925602061L).lastPropertyId(7, 1253617595912594320L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 310755816826909424L).flags(1);
    entityBuilder.property("_ID", 6).id(2, 3954433951210237151L);
    entityBuilder.property("INC_DATE", 6).id(3, 8916103857922039041L);
    entityBuilder.property("INC_INCOME", 7).id(4, 181099239565458029L);
    entityBuilder.property("INC_TYPE", 6).id(5, 1163098817702007205L);
    entityBuilder.property("INC_DESC", 9).id(6, 5609151539195336L);
    entityBuilder.property("INC_CAR_ID", 6).id(7, 1253617595912594320L);
    entityBuilder.entityDone();
  }

  /**
   * BRIncomeType has entity id 12. It skips property id 6, and its highest id, 7, belongs to
   * sortId.
   */
  private static void buildEntityBRIncomeType(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRIncomeType");
    entityBuilder.id(12, 2029251317159234977L).lastPropertyId(7, 8715330235771334873L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 7914338151632602367L).flags(1);
    entityBuilder.property("_ID", 6).id(2, 3198024432734124494L);
    entityBuilder.property("TYPE_NAME", 9).id(3, 1086819056172553735L);
    entityBuilder.property("TYPE_DESC", 9).id(4, 890228355334124302L);
    entityBuilder.property("TYPE_COLOR", 5).id(5, 2316714096559262863L);
    entityBuilder.property("sortId", 5).id(7, 8715330235771334873L);
    entityBuilder.entityDone();
  }

  /**
   * BRMaintain has entity id 8. _ID is listed second but has the highest id, 11, so lastPropertyId
   * repeats _ID's id and uid rather than those of the last-listed MESSAGE, which has id 9.
   */
  private static void buildEntityBRMaintain(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRMaintain");
    entityBuilder.id(8, 3583168407287166884L).lastPropertyId(11, 1187871939358870866L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 5912605420802352865L).flags(1);
    entityBuilder.property("_ID", 6).id(11, 1187871939358870866L);
    entityBuilder.property("CAR_ID", 6).id(2, 3574308927888268438L);
    entityBuilder.property("ADD_TIME", 6).id(3, 3395463969931278017L);
    entityBuilder.property("DATE_TIME", 6).id(4, 1528243419543241856L);
    entityBuilder.property("SPEND", 7).id(5, 6784678786316611744L);
    entityBuilder.property("CURRENT_MILEAGE", 5).id(6, 7376921254813006212L);
    entityBuilder.property("MAINTAINS", 9).id(7, 1470123418071638155L);
    entityBuilder.property("MESSAGE", 9).id(9, 6504103339596385456L);
    entityBuilder.entityDone();
  }

  /**
   * BRMessage has entity id 14, the highest entity id in the model, which is why getModel's
   * lastEntityId uses 14 with this entity's uid. The property named "id" is an ordinary long-coded
   * column; box_id remains the one carrying flags(1).
   */
  private static void buildEntityBRMessage(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRMessage");
    entityBuilder.id(14, 5767213714562025416L).lastPropertyId(3, 2209605137831597841L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 3654649391217647424L).flags(1);
    entityBuilder.property("id", 6).id(2, 5898052775580715235L);
    entityBuilder.property("carousel_interval", 5).id(3, 2209605137831597841L).flags(2);
    entityBuilder.entityDone();
  }

  /**
   * BRRemarkImage has entity id 13. It has no _ID column, and recordType, listed before name, has
   * the higher id, 4.
   */
  private static void buildEntityBRRemarkImage(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRRemarkImage");
    entityBuilder.id(13, 5175127039088884469L).lastPropertyId(4, 4517230343723573052L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 7817266594913407246L).flags(1);
    entityBuilder.property("recordId", 6).id(2, 227552205908826891L);
    entityBuilder.property("recordType", 5).id(4, 4517230343723573052L);
    entityBuilder.property("name", 9).id(3, 6986182698146849023L);
    entityBuilder.entityDone();
  }

  /**
   * BRRemind has entity id 9 and no _ID column. The LOOP_* properties are listed in id order 12,
   * 14, 13, and CONFIRM_DATE holds the highest id, 15.
   */
  private static void buildEntityBRRemind(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BRRemind");
    entityBuilder.id(9, 8027433987020734990L).lastPropertyId(15, 3833857747642867093L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 4034705523299675639L).flags(1);
    entityBuilder.property("CAR_ID", 6).id(2, 507990774724893108L);
    entityBuilder.property("ADD_TIME", 6).id(3, 6004931059640336936L);
    entityBuilder.property("ICON_INDEX", 5).id(4, 1504173866699154805L);
    entityBuilder.property("PROJECT_NAME", 9).id(5, 7620681872485344665L);
    entityBuilder.property("NOTIFY_TYPE", 5).id(6, 5701862844224702700L);
    entityBuilder.property("LOOP_MOD", 1).id(12, 4466168889004190999L);
    entityBuilder.property("LOOP_START", 6).id(14, 8510970230857882305L);
    entityBuilder.property("LOOP_DIFF", 6).id(13, 8668954968782111551L);
    entityBuilder.property("NOTIFY_DATE", 6).id(7, 8684962831593272175L);
    entityBuilder.property("NOTIFY_MILEAGE", 5).id(8, 1869015452227530764L);
    entityBuilder.property("CURRENT_MILEAGE", 5).id(9, 6905613638248723906L);
    entityBuilder.property("MESSAGE", 9).id(10, 2430232593655749545L);
    entityBuilder.property("HAS_NOTIFY", 5).id(11, 632273399105674711L);
    entityBuilder.property("CONFIRM_DATE", 6).id(15, 3833857747642867093L);
    entityBuilder.entityDone();
  }

  /**
   * Entity id 10 and property ids box_id 1, name 2, time 3 and key 4 equal
   * XXEventBean_.__ENTITY_ID and the ids of its Property fields. XXEventBeanCursor writes values
   * under those ids, so the two must be changed together.
   */
  private static void buildEntityXXEventBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("XXEventBean");
    entityBuilder.id(10, 2060963703705823814L).lastPropertyId(4, 110913928358942755L);
    entityBuilder.flags(1);
    entityBuilder.property("box_id", 6).id(1, 6845140323191221139L).flags(1);
    entityBuilder.property("name", 9).id(2, 3246367615750572908L);
    entityBuilder.property("time", 6).id(3, 4004278071040786338L);
    entityBuilder.property("key", 9).id(4, 110913928358942755L);
    entityBuilder.entityDone();
  }

  /**
   * Returns a configured but unbuilt BoxStoreBuilder for the caller to finish. Each registered
   * __INSTANCE supplies names and ids for the same-named entity in getModel's bytes. Adding an
   * entity in getModel without registering its EntityInfo here, or the reverse, leaves the two out
   * of step.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(BRCar_.__INSTANCE);
    builder.entity(BRExpenseRecord_.__INSTANCE);
    builder.entity(BRExpenseType_.__INSTANCE);
    builder.entity(BRFuelRecord_.__INSTANCE);
    builder.entity(BRFuelStation_.__INSTANCE);
    builder.entity(BRIncomeRecord_.__INSTANCE);
    builder.entity(BRIncomeType_.__INSTANCE);
    builder.entity(BRMaintain_.__INSTANCE);
    builder.entity(BRMessage_.__INSTANCE);
    builder.entity(BRRemarkImage_.__INSTANCE);
    builder.entity(BRRemind_.__INSTANCE);
    builder.entity(XXEventBean_.__INSTANCE);
    return builder;
  }

  /**
   * A new ModelBuilder is filled on each call. Entities are added in listing order, not id order
   * (1, 4, 6, 2, 3, 11, ...).
   */
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Entity ids in use are 1, 2, 3, 4, 6, 8, 9, 10, 11, 12, 13 and 14, and the last entity id
    // must name the highest of them with its uid, which is BRMessage's.
    modelBuilder.lastEntityId(14, 5767213714562025416L);
    // No property in any buildEntity method declares an index, and no entity declares a relation,
    // so these stay at 0.
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);
    buildEntityBRCar(modelBuilder);
    buildEntityBRExpenseRecord(modelBuilder);
    buildEntityBRExpenseType(modelBuilder);
    buildEntityBRFuelRecord(modelBuilder);
    buildEntityBRFuelStation(modelBuilder);
    buildEntityBRIncomeRecord(modelBuilder);
    buildEntityBRIncomeType(modelBuilder);
    buildEntityBRMaintain(modelBuilder);
    buildEntityBRMessage(modelBuilder);
    buildEntityBRRemarkImage(modelBuilder);
    buildEntityBRRemind(modelBuilder);
    buildEntityXXEventBean(modelBuilder);
    return modelBuilder.build();
  }
}
