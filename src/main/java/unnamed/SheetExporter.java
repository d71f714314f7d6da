/*
 * Exports the app's car records to one Excel .xls workbook with the jxl library. run() loads every
 * car with its fuel, expense and income records, plus the expense types, income types and saved
 * stations, into a BRBackUp. It then appends up to three sheets per car: a refuel, charge or mixed
 * sheet chosen by fuel type, an expense sheet and an income sheet. Each sheet writer puts a header
 * array in row 0 and one record per row below it, and picks each column's value by switching on
 * the header text. Station and type IDs are turned into names through the BRBackUp lists, and
 * every cell shares one bordered format built in the static initializer.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRBackUp;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeType;
import com.calvomex.lorlalia.model.BRMyStations;

import java.util.List;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Instances only hold what run() needs to place the output file; the sheet writers are static and
 * work on any workbook and BRBackUp passed to them.
 */
public class SheetExporter {

    /**
     * Supplies the external or internal files folder where run() creates the workbook.
     */
    private final android.content.Context context;
    /** 0 exports every car. */
    private final byte mode;

    public SheetExporter(android.content.Context context, byte mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Writes every car's fuel or charge records (by the car's fuel type), expenses and incomes into
     * one .xls file in the app's files folder and returns it; null when writing fails.
     */
    public java.io.File run() {
        BRBackUp db = new BRBackUp();
        // The cars are copied into a new list before records are attached; the same car objects
        // are then given to BRBackUp and walked again by the sheet loop.
        List<BRCar> cars = new java.util.ArrayList<>(CurrentCarRepository.Companion.listCars());
        // All records of every car are loaded into memory before the workbook is opened, with one
        // set of DAO queries per car.
        for (BRCar car : cars) {
            long uuid = car.getCAR_UUID();
            // Records are attached to each car because the sheet writers read them only through
            // the car's getters, never from the DAOs.
            car.setFuelRecords(CarRepository.getFuelDao().findByCarId(Integer.MAX_VALUE, uuid));
            car.setExpenseRecords(CarRepository.getExpenseDao().listByCar(uuid));
            car.setIncomeRecords(CarRepository.getIncomeDao().listByCar(uuid));
        }
        db.setCars(cars);
        // db serves only as a lookup bundle for the writers: type names and station names are
        // resolved from these lists, so a missing list leaves those columns blank rather than
        // failing.
        db.setExpenseTypes(ExpenseTypeListHolder.loadExpenseTypes());
        db.setIncomeTypes(IncomeTypeRepo.loadIncomeTypes());
        // the stations the fuel sheet names by the records' STATION_ID
        com.calvomex.lorlalia.model.BRMyStations myStations = new com.calvomex.lorlalia.model.BRMyStations();
        myStations.setStations(CarRepository.getStationDao().findAll());
        db.setMyStations(myStations);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is the fallback so the file still has a folder.
        java.io.File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The time stamp runs down to the second, so two exports started within the same second
        // get the same file name.
        java.io.File file = new java.io.File(dir, "records_" + DateUtils.INSTANCE.format(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".xls");
        try {
            // Everything from workbook creation to close sits in one try. A failed cell write
            // surfaces as the RuntimeException from writeCell, and a car whose getFuelType() is
            // null makes the enum switch throw NullPointerException; both end in the catch with a
            // null result.
            WritableWorkbook book = jxl.Workbook.createWorkbook(file);
            for (BRCar car : cars) {
                // ELECTRIC gets the charge layout and MIX the combined one; every other fuel type
                // falls to the refuel layout. One car's sheets stay adjacent because each writer
                // appends at the current sheet count.
                switch (car.getFuelType()) {
                    case ELECTRIC:
                        writeChargeSheet(book, db, car);
                        break;
                    case MIX:
                        writeFuelChargeSheet(book, db, car);
                        break;
                    default:
                        writeFuelSheet(book, db, car);
                        break;
                }
                // The expense and income sheets follow the fuel-type sheet for each car, and each
                // is skipped when that car has no such records.
                writeExpenseSheet(book, db, car);
                writeIncomeSheet(book, db, car);
            }
            // A workbook needs at least one sheet to be written.
            if (book.getNumberOfSheets() == 0) {
                // The name "-" is only a placeholder for a workbook with no records at all, for
                // example no cars, or every car with empty lists.
                book.createSheet("-", 0);
            }
            // write() puts the sheets into the file and close() then finishes it; the file is
            // returned only after both succeed.
            book.write();
            book.close();
            return file;
        } catch (Exception e) {
            // On any failure the stack trace is printed and the caller gets null, so callers must
            // check the result.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Shared by every cell that writeCell adds; it is assigned once in the static initializer at
     * the end of the class.
     */
    public static final WritableCellFormat cellStyle;

    /**
     * Column order of the refuel sheet. The same strings are the switch labels in writeFuelSheet,
     * so renaming a header without its case leaves that column empty while later columns keep
     * their positions.
     */
    public static final String[] fuelHeaders = {
            "日期时间",   // 0
            "总里程",      // 1
            "机显单价",    // 2
            "加油量",      // 3
            "机显金额",    // 4
            "实付金额",    // 5
            "油号",        // 6
            "加满",        // 7
            "亮灯",        // 8
            "漏记",        // 9
            "油耗",        // 10
            "加油站名称",  // 11
            "备注"         // 12
    };

    /**
     * Columns of the electric-only sheet, matched by string in writeChargeSheet; its consumption
     * column 电耗 is filled from getCONSUMPTION.
     */
    public static final String[] chargeHeaders = {
            "日期时间",   // 0
            "总里程",      // 1
            "机显单价",    // 2
            "充能量",      // 3
            "机显金额",    // 4
            "充能前剩余电量",// 5
            "充能后剩余电量",// 6
            "电耗",        // 7
            "充电站名称",  // 8
            "备注"         // 9
    };

    /**
     * Columns of the mixed sheet in writeFuelChargeSheet. The three consumption columns read
     * different getters: 油耗 uses getFCspt, 电耗 uses getECspt and 能耗 uses getCONSUMPTION.
     */
    public static final String[] fuelChargeHeaders = {
        "日期时间",      // 0
        "总里程",        // 1
        "充能类型（加油/充电）", // 2
        "机显单价",      // 3
        "充能量",        // 4
        "机显金额",      // 5
        "油号",          // 6
        "充能前剩余油量",// 7
        "充能后剩余油量",// 8
        "充能前剩余电量",// 9
        "充能后剩余电量",//10
        "油耗",          //11
        "电耗",          //12
        "能耗",          //13
        "加油站/充电站名称", //14
        "备注"             //15
    };

    /**
     * Expense sheet columns; the type column shows the name looked up from db.getExpenseTypes(),
     * not the stored ID.
     */
    public static final String[] expenseHeaders = {
            "日期时间",   // 0
            "费用类型名称",// 1
            "金额",        // 2
            "备注"         // 3
    };

    /**
     * Income sheet columns; the type column is resolved through db.getIncomeTypes() the same way
     * as for expenses.
     */
    public static final String[] incomeHeaders = {
            "日期时间",   // 0
            "收入类型名称",// 1
            "金额",        // 2
            "备注"         // 3
    };

    /**
     * Null content becomes an empty string, so every position a writer visits still gets a
     * bordered cell. The checked WriteException is rethrown unchecked so the loops need no throws
     * clauses; run() catches it and returns null.
     */
    public static void writeCell(WritableSheet sheet, int column, int row, String content) {
        try {
            sheet.addCell(new Label(column, row, content == null ? "" : content, cellStyle));
        } catch (WriteException thrown) {
            throw new RuntimeException(thrown);
        }
    }

    /**
     * A linear scan returns the first station whose _ID equals ID, and Objects.equals makes a null
     * ID match only a station with a null _ID. Null comes back when the stations holder, its list
     * or a match is missing, and writeCell turns that into a blank cell.
     */
    public static String findStationName(BRBackUp db, String ID) {
        String name = null;
        BRMyStations stations = db.getMyStations();
        if (stations != null) {
            List<BRFuelStation> stationList = stations.getStations();
            if (stationList != null) {
                for (BRFuelStation station : stationList) {
                    if (java.util.Objects.equals(station.get_ID(), ID)) {
                        name = station.getNAME();
                        break;
                    }
                }
            }
        }
        return name;
    }

    /**
     * Writes the refuel sheet for a car with non-empty fuel records; a null or empty list adds no
     * sheet. Row 0 holds fuelHeaders and record n, counting from 1, goes to row n. Each value's
     * column is its header's index in fuelHeaders, because qu advances for every header whether or
     * not a case matched.
     */
    public static void writeFuelSheet(WritableWorkbook book, BRBackUp db, BRCar item) {
        List<BRFuelRecord> mList = item.getFuelRecords();
        if (mList != null) {
            // Rows are built from this copy rather than from the car's own list.
            mList = new java.util.ArrayList<>(mList);
            if (!mList.isEmpty()) {
                String CAR_NAME = item.getCAR_NAME();
                // The sheet is appended after the existing ones and named from the trimmed car
                // name plus a suffix, e.g. " Car A " becomes "Car A-油耗记录".
                WritableSheet sheet = book.createSheet((CAR_NAME != null ? CAR_NAME.trim() : null) + "-油耗记录", book.getNumberOfSheets());
                int shi = 0;
                for (String s : fuelHeaders) {
                    writeCell(sheet , shi , 0 , s);
                    shi++;
                }
                // shi is reused as the row counter and is incremented before the record's cells
                // are written, so the first record lands in row 1 under the headers.
                shi = 0;
                for (BRFuelRecord mItem : mList) {
                    // The counter turns negative only after wrapping past Integer.MAX_VALUE rows.
                    if (shi < 0) {
                        // always throws
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    shi++;
                    int qu = 0;
                    for (String s : fuelHeaders) {
                        switch (s) {
                            case "机显单价":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getPRICE() , 2,2));
                                break;
                            case "机显金额":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getYUAN() , 2,2));
                                break;
                            case "总里程":
                                writeCell(sheet, qu , shi , String.valueOf(mItem.getODOMETER()));
                                break;
                            case "日期时间":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDate(mItem.getDATE() , "yyyy-MM-dd HH:mm:ss"));
                                break;
                            case "加油站名称":
                                // Station names come from the stations loaded in run(); a record
                                // whose STATION_ID matches none gets a blank cell.
                                writeCell(sheet, qu , shi , findStationName(db , mItem.getSTATION_ID()));
                                break;
                            case "备注":
                                writeCell(sheet, qu , shi , mItem.getREMARK());
                                break;
                            case "加满":
                                // Boolean flags become the labels 是 or 否; these columns are never
                                // blank.
                                writeCell(sheet, qu , shi , mItem.getGASS_UP() ? "是" : "否");
                                break;
                            case "漏记":
                                writeCell(sheet, qu , shi , mItem.getFORGET_LAST_TIME() ? "是" : "否");
                                break;
                            case "亮灯":
                                writeCell(sheet, qu , shi , mItem.getLIGHT_ON() ? "是" : "否");
                                break;
                            case "油号":
                                // The stored code is matched against FuelType.ALL. The labelled
                                // block lets a match skip the fallback write, so a code absent
                                // from ALL gets exactly one blank cell instead.
                                int type = mItem.getTYPE();
                                write: {
                                    for (FuelType mT : FuelType.ALL) {
                                        if (mT.code == type) {
                                            writeCell(sheet, qu, shi, mT.name);
                                            break write;
                                        }
                                    }
                                    writeCell(sheet, qu , shi , null);
                                }
                                break;
                            case "加油量":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getLiter() , 2,2));
                                break;
                            case "实付金额":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getPayYuan() , 2,2));
                                break;
                            case "油耗":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getCONSUMPTION() , 2,2));
                                break;
                        }
                        qu++;
                    }
                }
            }
        }
    }

    /**
     * Uses the same row and column scheme as writeFuelSheet but with chargeHeaders, for ELECTRIC
     * cars. It reads the same BRFuelRecord list through the charge getters, and its sheet carries
     * the same name suffix as the refuel sheet.
     */
    public static void writeChargeSheet(WritableWorkbook book, BRBackUp db, BRCar item) {
        List<BRFuelRecord> mList = item.getFuelRecords();
        if (mList != null) {
            mList = new java.util.ArrayList<>(mList);
            if (!mList.isEmpty()) {
                String CAR_NAME = item.getCAR_NAME();
                WritableSheet sheet = book.createSheet((CAR_NAME != null ? CAR_NAME.trim() : null) + "-油耗记录", book.getNumberOfSheets());
                int shi = 0;
                for (String s:chargeHeaders) {
                    writeCell(sheet , shi , 0 , s);
                    shi++;
                }
                shi = 0;
                for (BRFuelRecord mItem:mList) {
                    if (shi < 0) {
                        // always throws
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    shi++;
                    int qu = 0;
                    for (String s:chargeHeaders) {
                        switch (s) {
                            case "机显单价":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getPRICE() , 2,2));
                                break;
                            case "机显金额":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getYUAN() , 2,2));
                                break;
                            case "总里程":
                                writeCell(sheet, qu , shi , String.valueOf(mItem.getODOMETER()));
                                break;
                            case "日期时间":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDate(mItem.getDATE() , "yyyy-MM-dd HH:mm:ss"));
                                break;
                            case "充电站名称":
                                writeCell(sheet, qu , shi , findStationName(db , mItem.getSTATION_ID()));
                                break;
                            case "备注":
                                writeCell(sheet, qu , shi , mItem.getREMARK());
                                break;
                            case "充能量":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getChargedKwh() , 2,2));
                                break;
                            case "充能后剩余电量":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getEPercentAfterCharge() , 2,2));
                                break;
                            case "充能前剩余电量":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getEPercentBeforeCharge() , 2,2));
                                break;
                            case "电耗":
                                writeCell(sheet, qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getCONSUMPTION() , 2 , 2));
                                break;
                        }
                        qu++;
                    }
                }
            }
        }
    }

    /**
     * Writes the expense sheet when the car has at least one expense record; unlike the fuel
     * writers, it walks the car's list without copying it. Each row scans db.getExpenseTypes() for
     * the record's type, so the cost is one pass over the type list per record.
     */
    public static void writeExpenseSheet(WritableWorkbook book, BRBackUp db, BRCar item) {
        List<BRExpenseRecord> mList = item.getExpenseRecords();
        if (mList != null && !mList.isEmpty()) {
            String CAR_NAME = item.getCAR_NAME();
            WritableSheet sheet = book.createSheet((CAR_NAME != null ? CAR_NAME.trim() : null) + "-费用记录", book.getNumberOfSheets());
            int shi = 0;
            for (String s : expenseHeaders) {
                writeCell(sheet, shi, 0, s);
                shi++;
            }
            shi = 0;
            for (BRExpenseRecord mItem:mList) {
                if (shi < 0) {
                    // always throws
                    throw new ArithmeticException("Index overflow has happened.");
                }
                shi++;
                int qu = 0;
                for (String s:expenseHeaders) {
                    switch (s) {
                        case "金额":
                            writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getEXP_EXPENSE(), 2, 2));
                            break;
                        case "日期时间":
                            writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDate(mItem.getEXP_DATE(), "yyyy-MM-dd HH:mm:ss"));
                            break;
                        case "费用类型名称":
                            // The first type whose _ID equals EXP_TYPE wins; a null type list or
                            // an unknown ID leaves the cell blank.
                            long typeId = mItem.getEXP_TYPE();
                            String typeName = null;
                            List<BRExpenseType> types = db.getExpenseTypes();
                            if (types != null) {
                                for (BRExpenseType mT : types) {
                                    if (mT.get_ID() == typeId) {
                                        typeName = mT.getTYPE_NAME();
                                        break;
                                    }
                                }
                            }
                            writeCell(sheet, qu, shi, typeName);
                            break;
                        case "备注":
                            writeCell(sheet, qu, shi, mItem.getEXP_DESC());
                            break;
                    }
                    qu++;
                }
            }
        }
    }

    /**
     * Mixed-vehicle sheet: every row gets both the fuel and the electricity columns, whatever the
     * record's replenish type.
     */
    public static void writeFuelChargeSheet(WritableWorkbook book, BRBackUp db, BRCar item) {
        List<BRFuelRecord> mList = item.getFuelRecords();
        if (mList != null) {
            mList = new java.util.ArrayList<>(mList);
            if (!mList.isEmpty()) {
                String CAR_NAME = item.getCAR_NAME();
                WritableSheet sheet = book.createSheet((CAR_NAME != null ? CAR_NAME.trim() : null) + "-油耗记录", book.getNumberOfSheets());
                int shi = 0;
                for (String s : fuelChargeHeaders) {
                    writeCell(sheet, shi , 0 , s);
                    shi++;
                }
                shi = 0;
                for (BRFuelRecord mItem : mList) {
                    if (shi < 0) {
                        // always throws
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    shi++;
                    int qu = 0;
                    for (String s : fuelChargeHeaders) {
                        switch (s) {
                            case "机显单价":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getPRICE(), 2, 2));
                                break;
                            case "机显金额":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getYUAN(), 2, 2));
                                break;
                            case "总里程":
                                writeCell(sheet, qu, shi, String.valueOf(mItem.getODOMETER()));
                                break;
                            case "日期时间":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDate(mItem.getDATE(), "yyyy-MM-dd HH:mm:ss"));
                                break;
                            case "加油站/充电站名称":
                                writeCell(sheet, qu, shi, findStationName(db, mItem.getSTATION_ID()));
                                break;
                            case "备注":
                                writeCell(sheet, qu, shi, mItem.getREMARK());
                                break;
                            case "充能量":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getChargedKwh(), 2, 2));
                                break;
                            case "充能后剩余电量":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getEPercentAfterCharge(), 2, 2));
                                break;
                            case "充能前剩余电量":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getEPercentBeforeCharge(), 2, 2));
                                break;
                            case "能耗":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getCONSUMPTION(), 2, 2));
                                break;
                            case "电耗":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getECspt(), 2, 2));
                                break;
                            case "充能类型（加油/充电）":
                                // A replenish type of 2 is written as 充电; every other value, 0
                                // included, is written as 加油.
                                writeCell(sheet, qu, shi, mItem.getReplenishType() == 2 ? "充电" : "加油");
                                break;
                            case "充能前剩余油量":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getFPercentBeforeFuel(), 2, 2));
                                break;
                            case "充能后剩余油量":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getFPercentAfterFuel(), 2, 2));
                                break;
                            // Same FuelType.ALL lookup as the refuel sheet, with a blank cell when
                            // no code matches.
                            case "油号":
                                int type = mItem.getTYPE();
                                write:
                                {
                                    for (FuelType mT : FuelType.ALL) {
                                        if (mT.code == type) {
                                            writeCell(sheet, qu, shi, mT.name);
                                            break write;
                                        }
                                    }
                                    writeCell(sheet, qu, shi, null);
                                }
                                break;
                            case "油耗":
                                writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDecimal(mItem.getFCspt(), 2, 2));
                                break;
                        }
                        qu++;
                    }
                }
            }
        }
    }

    /**
     * Income counterpart of writeExpenseSheet: the same four-column layout, with names resolved
     * from db.getIncomeTypes() by INC_TYPE and the sheet suffix -收入记录.
     */
    public static void writeIncomeSheet(WritableWorkbook book, BRBackUp db, BRCar item) {
        List<BRIncomeRecord> mList = item.getIncomeRecords();
        if (mList != null && !mList.isEmpty()) {
            String CAR_NAME = item.getCAR_NAME();
            WritableSheet sheet = book.createSheet((CAR_NAME != null ? CAR_NAME.trim() : null) + "-收入记录", book.getNumberOfSheets());
            int shi = 0;
            for (String s : incomeHeaders) {
                writeCell(sheet, shi, 0, s);
                shi++;
            }
            shi = 0;
            for (BRIncomeRecord mItem : mList) {
                if (shi < 0) {
                    // always throws
                    throw new ArithmeticException("Index overflow has happened.");
                }
                shi++;
                int qu = 0;
                for (String s : incomeHeaders) {
                    switch (s) {
                        case "金额":
                            writeCell(sheet , qu , shi , DateUtils.INSTANCE.formatDecimal(mItem.getINC_INCOME() , 2,2));
                            break;
                        case "日期时间":
                            writeCell(sheet, qu, shi, DateUtils.INSTANCE.formatDate(mItem.getINC_DATE(), "yyyy-MM-dd HH:mm:ss"));
                            break;
                        case "收入类型名称":
                            // An unknown type ID or a missing type list gives a blank type cell.
                            long typeId = mItem.getINC_TYPE();
                            String typeName = null;
                            List<BRIncomeType> types = db.getIncomeTypes();
                            if (types != null) {
                                for (BRIncomeType mT : types) {
                                    if (mT.get_ID() == typeId) {
                                        typeName = mT.getTYPE_NAME();
                                        break;
                                    }
                                }
                            }
                            writeCell(sheet, qu, shi, typeName);
                            break;
                        case "备注":
                            writeCell(sheet, qu, shi, mItem.getINC_DESC());
                            break;
                    }
                    qu++;
                }
            }
        }
    }

    // 初始化样式
    static {
        // Runs once when the class is loaded, before any sheet can be written, so cellStyle is set
        // before writeCell reads it.
        try {
            // Default font and alignment, a thin border on every side.
            WritableCellFormat format = new WritableCellFormat();
            // The format setters declare the checked WriteException, which is why they sit inside
            // a try.
            format.setAlignment(Alignment.GENERAL);
            format.setBorder(Border.ALL, BorderLineStyle.THIN);
            cellStyle = format;
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler this path never completes, which keeps the
            // final cellStyle definitely assigned. A failure here surfaces as
            // ExceptionInInitializerError, and the class can't be used after that.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required, and
        // the cast is erased at run time, so the original Throwable propagates unchanged. The
        // method never returns; its RuntimeException return type exists only so callers can write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

}
