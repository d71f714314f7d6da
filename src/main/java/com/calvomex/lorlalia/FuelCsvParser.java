package com.calvomex.lorlalia;

import android.content.Context;

import com.calvomex.lorlalia.database.model.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Parses a fill-up CSV file (assets/manual_csv.html): date, time, odometer, litres, amount paid,
 * (unused), full tank, fuel type, remark, forgot the last fill-up, fuel light on, station. A first
 * line that does not start with a date is taken as a header and skipped.
 */
public class FuelCsvParser {
    private final Context context;
    private final String groupTag;
    private Record[] records = new Record[0];

    private FuelCsvParser(Context context, String groupTag) {
        this.context = context;
        this.groupTag = groupTag;
    }

    public static FuelCsvParser create(Context context, String groupTag) {
        return new FuelCsvParser(context, groupTag);
    }

    public void parse(CharSequence csv) throws CsvParseException {
        List<String[]> rows = CsvLines.split(csv);
        List<Record> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i);
            Calendar when = CsvLines.rowDate(row, i, groupTag);
            if (when == null) {
                continue;
            }
            try {
                int odometer = Integer.parseInt(CsvLines.field(row, 2));
                float liters = Float.parseFloat(CsvLines.field(row, 3));
                float yuan = Float.parseFloat(CsvLines.field(row, 4));
                if (liters <= 0) {
                    throw new CsvParseException(groupTag + ": line " + (i + 1) + ": litres must be above 0");
                }
                boolean full = "1".equals(CsvLines.field(row, 6));
                int type = parseType(CsvLines.field(row, 7));
                String remark = CsvLines.field(row, 8);
                boolean forget = "1".equals(CsvLines.field(row, 9));
                boolean lightOn = "1".equals(CsvLines.field(row, 10));
                Record r = new Record(when, odometer, yuan / liters, type, yuan, full, remark, -1,
                        forget, lightOn, -1);
                String station = CsvLines.field(row, 11);
                if (station.length() > 0) {
                    r.setStation(station);
                }
                out.add(r);
            } catch (NumberFormatException e) {
                throw new CsvParseException(groupTag + ": line " + (i + 1) + ": bad number");
            }
        }
        records = out.toArray(new Record[0]);
    }

    /** A fuel type given by its number (e.g. 93) or by its name; the default type otherwise. */
    private int parseType(String s) {
        if (s.length() == 0) {
            return OilType.createDefault().toInt();
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            int id = OilTypes.getIdByName(context, s);
            return id >= 0 ? id : OilType.createDefault().toInt();
        }
    }

    public Record[] getRecords() {
        return records;
    }
}
