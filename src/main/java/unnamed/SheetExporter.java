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

/**
 * Writes one car's records into workbook sheets. Each writer emits the header row at row 0 and
 * then one row per record from row 1. A column's index is its header's position in the matching
 * array.
 */
public abstract class SheetExporter {

    public static final CellFormat cellStyle;

    /**
     * Order here is the column order. Each writer's switch matches on this exact text, so a header
     * without a matching case leaves that column blank in every record row.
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
     * Combined fuel and charge layout. "油耗" takes getFCspt, "电耗" takes getECspt, and "能耗" takes
     * getCONSUMPTION.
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

    public static final String[] expenseHeaders = {
            "日期时间",   // 0
            "费用类型名称",// 1
            "金额",        // 2
            "备注"         // 3
    };

    public static final String[] incomeHeaders = {
            "日期时间",   // 0
            "收入类型名称",// 1
            "金额",        // 2
            "备注"         // 3
    };

    /**
     * Places one text cell at (column, row) using the shared cellStyle. Rows are 0-based and must
     * stay below 65536, or RowLimitException is thrown. A null content is stored as an empty
     * string, so a missing value still yields a bordered cell.
     */
    public static void writeCell(Sheet sheet, int column, int row, String content) {
        try {
            LabelCell labelCell = new LabelCell(RecordType.LABEL);
            labelCell.row = row;
            labelCell.column = column;
            labelCell.format = cellStyle;
            labelCell.referenced = false;
            labelCell.contents = content;
            if (content == null) {
                labelCell.contents = "";
            }
            LogWriter sheetLog = Sheet.LOG;
            // cellStyle is never null once the class has loaded, so this early return cannot skip
            // a styled cell.
            if (labelCell.getType() == CellKind.EMPTY && labelCell.format == null) {
                return;
            }
            if (labelCell.referenced) {
                throw new CellWriteException("Cell has already been added to a worksheet");
            }
            // Highest usable row index is 65535. Header row 0 plus records means the 65536th
            // record is the first to fail.
            if (row >= 65536) {
                throw new RowLimitException("The maximum number of rows permitted on a worksheet been exceeded");
            }
            RowRecord[] rows = sheet.rows;
            if (row >= rows.length) {
                // Grows by at least 10 slots, or enough to reach the row. For example, length 5
                // and row 7 gives max(15, 8) = 15. Existing rows are kept at the same indexes.
                sheet.rows = new RowRecord[Math.max(rows.length + 10, row + 1)];
                System.arraycopy(rows, 0, sheet.rows, 0, rows.length);
            }
            RowRecord rowRecord = sheet.rows[row];
            if (rowRecord == null) {
                rowRecord = new RowRecord(RecordType.ROW);
                rowRecord.rowNumber = row;
                rowRecord.cells = new CellValue[0];
                rowRecord.numColumns = 0;
                rowRecord.height = RowRecord.DEFAULT_HEIGHT;
                rowRecord.defaultHeight = true;
                rowRecord.sheet = sheet;
                sheet.rows[row] = rowRecord;
            }
            if (column >= 0 && column < rowRecord.numColumns) {
                // existing cell at this position, replaced below
                CellValue existing = rowRecord.cells[column];
            }
            // A column past MAX_COLUMNS is only logged and dropped. The row and the sheet row
            // count are still updated below.
            if (column >= RowRecord.MAX_COLUMNS) {
                RowRecord.LOGGER.warn("Could not add cell at " + CellReferences.toReference(row, column) + " because it exceeds the maximum column limit");
            } else {
                CellValue[] cells = rowRecord.cells;
                if (column >= cells.length) {
                    // Same growth rule as the row array. For example, 3 cells and column 20 gives
                    // max(13, 21) = 21.
                    rowRecord.cells = new CellValue[Math.max(cells.length + 10, column + 1)];
                    System.arraycopy(cells, 0, rowRecord.cells, 0, cells.length);
                }
                CellValue replaced = rowRecord.cells[column];
                // Writing twice to the same position replaces the earlier cell.
                rowRecord.cells[column] = labelCell;
                // The column count is one past the highest index written. Writing column 3 into an
                // empty row gives 4.
                rowRecord.numColumns = Math.max(column + 1, rowRecord.numColumns);
            }
            // The sheet extent tracks the largest row and column ever written. Writes never shrink
            // it.
            sheet.numRows = Math.max(row + 1, sheet.numRows);
            sheet.numColumns = Math.max(sheet.numColumns, rowRecord.numColumns);
            // Attached only after the cell is placed in its row.
            labelCell.attachToSheet(sheet.formatRecords, sheet.sharedStrings, sheet);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the name of the first station whose ID equals ID. Returns null when the station
     * container or list is null or nothing matches, which writeCell turns into an empty cell.
     */
    public static String findStationName(BRBackUp db, String ID) {
        String name = null;
        BRMyStations stations = db.getMyStations();
        if (stations != null) {
            List<BRFuelStation> stationList = stations.getStations();
            if (stationList != null) {
                for (BRFuelStation station : stationList) {
                    if (ObjectUtils.areEqual(station.get_ID(), ID)) {
                        name = station.getNAME();
                        break;
                    }
                }
            }
        }
        return name;
    }

    /**
     * No sheet is created when the car has no fuel records, null or empty.
     */
    public static void writeFuelSheet(Workbook book, BRBackUp db, BRCar item) {
        List<BRFuelRecord> mList = item.getFuelRecords();
        if (mList != null) {
            mList = CollectionUtils2.toList(mList);
            if (!mList.isEmpty()) {
                String CAR_NAME = item.getCAR_NAME();
                // The trimmed car name plus a suffix. A null car name concatenates as the text
                // "null".
                Sheet sheet = book.createSheet((CAR_NAME != null ? StringUtils.trim(CAR_NAME).toString() : null) + "-油耗记录");
                int shi = 0;
                for (String s : fuelHeaders) {
                    writeCell(sheet , shi , 0 , s);
                    shi++;
                }
                shi = 0;
                for (BRFuelRecord mItem : mList) {
                    // Overflow guard for the row counter. writeCell already throws once a row
                    // reaches 65536, so a sheet holds at most 65535 records below the header.
                    if (shi < 0) {
                        // always throws
                        CollectionErrors.throwIndexOverflow();
                        throw null;
                    }
                    // Incremented before writing, so the first record lands on row 1 under the
                    // header.
                    shi++;
                    int qu = 0;
                    for (String s : fuelHeaders) {
                        switch (s) {
                            case "机显单价":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getPRICE() , 2,2));
                                break;
                            case "机显金额":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getYUAN() , 2,2));
                                break;
                            case "总里程":
                                writeCell(sheet, qu , shi , String.valueOf(mItem.getODOMETER()));
                                break;
                            case "日期时间":
                                // Timestamps use 24-hour time, to the second.
                                writeCell(sheet, qu , shi , ViewUtils.formatDate(mItem.getDATE() , "yyyy-MM-dd HH:mm:ss"));
                                break;
                            case "加油站名称":
                                writeCell(sheet, qu , shi , findStationName(db , mItem.getSTATION_ID()));
                                break;
                            case "备注":
                                writeCell(sheet, qu , shi , mItem.getREMARK());
                                break;
                            case "加满":
                                // Booleans are written as "是" or "否", never left blank.
                                writeCell(sheet, qu , shi , mItem.getGASS_UP() ? "是" : "否");
                                break;
                            case "漏记":
                                writeCell(sheet, qu , shi , mItem.getFORGET_LAST_TIME() ? "是" : "否");
                                break;
                            case "亮灯":
                                writeCell(sheet, qu , shi , mItem.getLIGHT_ON() ? "是" : "否");
                                break;
                            case "油号":
                                // Uses the first FuelType whose code matches. An unknown code
                                // writes an empty cell rather than skipping the column.
                                int type = mItem.getTYPE();
                                write: {
                                    for (FuelType mT : FuelType.ALL_TYPES) {
                                        if (mT.code == type) {
                                            writeCell(sheet, qu , shi , mT.label);
                                            break write;
                                        }
                                    }
                                    writeCell(sheet, qu , shi , null);
                                }
                                break;
                            case "加油量":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getLiter() , 2,2));
                                break;
                            case "实付金额":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getPayYuan() , 2,2));
                                break;
                            case "油耗":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getCONSUMPTION() , 2,2));
                                break;
                        }
                        // Advances for every header, including ones with no case, so columns stay
                        // aligned with the header row.
                        qu++;
                    }
                }
            }
        }
    }

    /**
     * Electric-only layout of the same fuel records. "电耗" here comes from getCONSUMPTION, not
     * getECspt.
     */
    public static void writeChargeSheet(Workbook book, BRBackUp db, BRCar item) {
        List<BRFuelRecord> mList = item.getFuelRecords();
        if (mList != null) {
            mList = CollectionUtils2.toList(mList);
            if (!mList.isEmpty()) {
                String CAR_NAME = item.getCAR_NAME();
                Sheet sheet = book.createSheet((CAR_NAME != null ? StringUtils.trim(CAR_NAME).toString() : null) + "-油耗记录");
                int shi = 0;
                for (String s:chargeHeaders) {
                    writeCell(sheet , shi , 0 , s);
                    shi++;
                }
                shi = 0;
                for (BRFuelRecord mItem:mList) {
                    if (shi < 0) {
                        // always throws
                        CollectionErrors.throwIndexOverflow();
                        throw null;
                    }
                    shi++;
                    int qu = 0;
                    for (String s:chargeHeaders) {
                        switch (s) {
                            case "机显单价":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getPRICE() , 2,2));
                                break;
                            case "机显金额":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getYUAN() , 2,2));
                                break;
                            case "总里程":
                                writeCell(sheet, qu , shi , String.valueOf(mItem.getODOMETER()));
                                break;
                            case "日期时间":
                                writeCell(sheet, qu , shi , ViewUtils.formatDate(mItem.getDATE() , "yyyy-MM-dd HH:mm:ss"));
                                break;
                            case "充电站名称":
                                writeCell(sheet, qu , shi , findStationName(db , mItem.getSTATION_ID()));
                                break;
                            case "备注":
                                writeCell(sheet, qu , shi , mItem.getREMARK());
                                break;
                            case "充能量":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getChargedKwh() , 2,2));
                                break;
                            case "充能后剩余电量":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getEPercentAfterCharge() , 2,2));
                                break;
                            case "充能前剩余电量":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getEPercentBeforeCharge() , 2,2));
                                break;
                            case "电耗":
                                writeCell(sheet, qu , shi , ViewUtils.formatNumber(mItem.getCONSUMPTION() , 2 , 2));
                                break;
                        }
                        qu++;
                    }
                }
            }
        }
    }

    /**
     * Expense rows follow expenseHeaders. Nothing is written when the list is null or empty.
     */
    public static void writeExpenseSheet(Workbook book, BRBackUp db, BRCar item) {
        List<BRExpenseRecord> mList = item.getExpenseRecords();
        if (mList != null && !mList.isEmpty()) {
            String CAR_NAME = item.getCAR_NAME();
            Sheet sheet = book.createSheet((CAR_NAME != null ? StringUtils.trim(CAR_NAME).toString() : null) + "-费用记录");
            int shi = 0;
            for (String s : expenseHeaders) {
                writeCell(sheet, shi, 0, s);
                shi++;
            }
            shi = 0;
            for (BRExpenseRecord mItem:mList) {
                if (shi < 0) {
                    // always throws
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                shi++;
                int qu = 0;
                for (String s:expenseHeaders) {
                    switch (s) {
                        case "金额":
                            writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getEXP_EXPENSE(), 2, 2));
                            break;
                        case "日期时间":
                            writeCell(sheet, qu, shi, ViewUtils.formatDate(mItem.getEXP_DATE(), "yyyy-MM-dd HH:mm:ss"));
                            break;
                        case "费用类型名称":
                            // The type name comes from the first expense type with an equal ID. It
                            // stays null, giving an empty cell, when the types list is null or has
                            // no match.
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
     * Writes both fuel and charge fields for each record. Columns that do not apply to a record
     * still get a formatted value from its getters.
     */
    public static void writeFuelChargeSheet(Workbook book, BRBackUp db, BRCar item) {
        List<BRFuelRecord> mList = item.getFuelRecords();
        if (mList != null) {
            mList = CollectionUtils2.toList(mList);
            if (!mList.isEmpty()) {
                String CAR_NAME = item.getCAR_NAME();
                Sheet sheet = book.createSheet((CAR_NAME != null ? StringUtils.trim(CAR_NAME).toString() : null) + "-油耗记录");
                int shi = 0;
                for (String s : fuelChargeHeaders) {
                    writeCell(sheet, shi , 0 , s);
                    shi++;
                }
                shi = 0;
                for (BRFuelRecord mItem : mList) {
                    if (shi < 0) {
                        // always throws
                        CollectionErrors.throwIndexOverflow();
                        throw null;
                    }
                    shi++;
                    int qu = 0;
                    for (String s : fuelChargeHeaders) {
                        switch (s) {
                            case "机显单价":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getPRICE(), 2, 2));
                                break;
                            case "机显金额":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getYUAN(), 2, 2));
                                break;
                            case "总里程":
                                writeCell(sheet, qu, shi, String.valueOf(mItem.getODOMETER()));
                                break;
                            case "日期时间":
                                writeCell(sheet, qu, shi, ViewUtils.formatDate(mItem.getDATE(), "yyyy-MM-dd HH:mm:ss"));
                                break;
                            case "加油站/充电站名称":
                                writeCell(sheet, qu, shi, findStationName(db, mItem.getSTATION_ID()));
                                break;
                            case "备注":
                                writeCell(sheet, qu, shi, mItem.getREMARK());
                                break;
                            case "充能量":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getChargedKwh(), 2, 2));
                                break;
                            case "充能后剩余电量":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getEPercentAfterCharge(), 2, 2));
                                break;
                            case "充能前剩余电量":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getEPercentBeforeCharge(), 2, 2));
                                break;
                            case "能耗":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getCONSUMPTION(), 2, 2));
                                break;
                            case "电耗":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getECspt(), 2, 2));
                                break;
                            case "充能类型（加油/充电）":
                                // Only replenish type 2 is shown as "充电". Every other value is
                                // shown as "加油".
                                writeCell(sheet, qu, shi, mItem.getReplenishType() == 2 ? "充电" : "加油");
                                break;
                            case "充能前剩余油量":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getFPercentBeforeFuel(), 2, 2));
                                break;
                            case "充能后剩余油量":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getFPercentAfterFuel(), 2, 2));
                                break;
                            case "油号":
                                int type = mItem.getTYPE();
                                write:
                                {
                                    for (FuelType mT : FuelType.ALL_TYPES) {
                                        if (mT.code == type) {
                                            writeCell(sheet, qu, shi, mT.label);
                                            break write;
                                        }
                                    }
                                    writeCell(sheet, qu, shi, null);
                                }
                                break;
                            case "油耗":
                                writeCell(sheet, qu, shi, ViewUtils.formatNumber(mItem.getFCspt(), 2, 2));
                                break;
                        }
                        qu++;
                    }
                }
            }
        }
    }

    /**
     * Income rows follow incomeHeaders. Nothing is written when the list is null or empty.
     */
    public static void writeIncomeSheet(Workbook book, BRBackUp db, BRCar item) {
        List<BRIncomeRecord> mList = item.getIncomeRecords();
        if (mList != null && !mList.isEmpty()) {
            String CAR_NAME = item.getCAR_NAME();
            Sheet sheet = book.createSheet((CAR_NAME != null ? StringUtils.trim(CAR_NAME).toString() : null) + "-收入记录");
            int shi = 0;
            for (String s : incomeHeaders) {
                writeCell(sheet, shi, 0, s);
                shi++;
            }
            shi = 0;
            for (BRIncomeRecord mItem : mList) {
                if (shi < 0) {
                    // always throws
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                shi++;
                int qu = 0;
                for (String s : incomeHeaders) {
                    switch (s) {
                        case "金额":
                            writeCell(sheet , qu , shi , ViewUtils.formatNumber(mItem.getINC_INCOME() , 2,2));
                            break;
                        case "日期时间":
                            writeCell(sheet, qu, shi, ViewUtils.formatDate(mItem.getINC_DATE(), "yyyy-MM-dd HH:mm:ss"));
                            break;
                        case "收入类型名称":
                            // Same lookup as expense types: the first matching ID wins, and no
                            // match leaves the cell empty.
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
        try {
            int defaultSize = StyleSpec.DEFAULT_SIZE;
            int defaultSizeAgain = StyleSpec.DEFAULT_SIZE;
            CellFormat format = new CellFormat(
                    new StyleSpec(ByteValue2.ZERO , Color.DEFAULT , Fill.NONE)
            );
            Alignment alignment = Alignment.DEFAULT;
            boolean referenced = format.referenced;
            // A format already referenced must not be modified. The check is repeated before each
            // group of changes.
            if (referenced) {
                throw new CellWriteException("Attempt to modify a referenced format");
            }
            Checks.verify(!referenced);
            format.alignment = alignment;
            format.flags |= 0x10;
            if (format.referenced) {
                throw new CellWriteException("Attempt to modify a referenced format");
            }
            format.setBorder(ProviderFactory.TOP , BorderStyle.DEFAULT_BORDER , Color.DEFAULT);
            format.setBorder(ProviderFactory.BOTTOM , BorderStyle.DEFAULT_BORDER , Color.DEFAULT);
            format.setBorder(ProviderFactory.LEFT , BorderStyle.DEFAULT_BORDER , Color.DEFAULT);
            format.setBorder(ProviderFactory.RIGHT , BorderStyle.DEFAULT_BORDER , Color.DEFAULT);
            cellStyle = format;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
