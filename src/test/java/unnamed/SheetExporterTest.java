/*
 * Enters records through the cost test helpers on the main activity, runs SheetExporter and reads
 * the written .xls back with jxl. Each sheet is named after the current car's trimmed name plus a
 * suffix for its record kind. The first test checks the expense and income sheets' header, rows
 * and two-decimal amounts. The second checks that a fuel record's station id is written as that
 * station's name. The @After hook closes the activities the helpers open.
 */
package unnamed;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calvomex.lorlalia.app.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

/** The .xls export of the records (no screen offers it: the user tab's export opens a "coming soon" page). */
@RunWith(RobolectricTestRunner.class)
public class SheetExporterTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void theExportedWorkbookHoldsTheEnteredExpensesAndIncomes() throws Exception {
        MainActivity main = openMain();
        addExpense(main, "行车费", "100", monthTime(1));
        addExpense(main, "其他", "20.5", monthTime(0));
        addIncome(main, "载客收入", "300", monthTime(0));
        File file = new SheetExporter(main, (byte) 0).run();
        assertNotNull(file);

        Workbook book = Workbook.getWorkbook(file);
        String car = CurrentCarRepository.instance.getCurrentCar().getCAR_NAME().trim();
        Sheet expenses = book.getSheet(car + "-费用记录");
        // One header row plus the two expenses entered above.
        assertEquals(3, expenses.getRows());
        assertEquals("费用类型名称", expenses.getCell(1, 0).getContents());
        // Row order is not asserted, only that both rows appear, so both are collected into one
        // string first.
        StringBuilder rows = new StringBuilder();
        for (int r = 1; r < 3; r++) rows.append(expenses.getCell(1, r).getContents()).append('=').append(expenses.getCell(2, r).getContents()).append(';');
        // Amounts are written with two decimals: 100 becomes 100.00 and 20.5 becomes 20.50.
        assertEquals(true, rows.toString().contains("行车费=100.00;") && rows.toString().contains("其他=20.50;"));
        Sheet incomes = book.getSheet(car + "-收入记录");
        assertNotNull(incomes);
        assertEquals("载客收入", incomes.getCell(1, 1).getContents());
        assertEquals("300.00", incomes.getCell(2, 1).getContents());
    }

    @Test
    public void theFuelSheetNamesTheRecordsStation() throws Exception {
        MainActivity main = openMain();
        com.calvomex.lorlalia.model.BRFuelStation station = new com.calvomex.lorlalia.model.BRFuelStation();
        station.set_ID("77");
        station.setNAME("中石化城东站");
        // The station is stored first so that the exporter can turn STATION_ID 77 into its name.
        CarRepository.getStationDao().putAll(java.util.Collections.singletonList(station));
        com.calvomex.lorlalia.model.BRCar current = CurrentCarRepository.instance.getCurrentCar();
        com.calvomex.lorlalia.model.BRFuelRecord record = new com.calvomex.lorlalia.model.BRFuelRecord();
        record.setCAR_ID(current.getCAR_UUID());
        record.setDATE(System.currentTimeMillis());
        record.setODOMETER(1000);
        record.setSTATION_ID("77");
        CarRepository.fuelRecordDao().saveRecord(record);
        Sheet fuel = Workbook.getWorkbook(new SheetExporter(main, (byte) 0).run()).getSheet(current.getCAR_NAME().trim() + "-油耗记录");
        // The column is found by its header text, so the test does not depend on the column order.
        int column = fuel.findCell("加油站名称").getColumn();
        assertEquals("中石化城东站", fuel.getCell(column, 1).getContents());
    }
}
