package com.calvomex.lorlalia;

import android.content.Context;

import com.calvomex.lorlalia.expense.ExpenseRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Parses an expense CSV file (assets/manual_csv.html): date, time, expense type, amount,
 * description. Each record's type id holds, until the types are resolved, the index of its type
 * name in getTypeNames(). A first line that does not start with a date is skipped as a header.
 */
public class ExpenseCsvParser {
    private final String groupTag;
    private ExpenseRecord[] records = new ExpenseRecord[0];
    private String[] typeNames = new String[0];

    private ExpenseCsvParser(Context context, String groupTag) {
        this.groupTag = groupTag;
    }

    public static ExpenseCsvParser create(Context context, String groupTag) {
        return new ExpenseCsvParser(context, groupTag);
    }

    public void parse(CharSequence csv) throws CsvParseException {
        List<String[]> rows = CsvLines.split(csv);
        List<ExpenseRecord> out = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i);
            Calendar when = CsvLines.rowDate(row, i, groupTag);
            if (when == null) {
                continue;
            }
            String type = CsvLines.field(row, 2);
            if (type.length() == 0) {
                throw new CsvParseException(groupTag + ": line " + (i + 1) + ": no expense type");
            }
            float amount;
            try {
                amount = Float.parseFloat(CsvLines.field(row, 3));
            } catch (NumberFormatException e) {
                throw new CsvParseException(groupTag + ": line " + (i + 1) + ": bad amount");
            }
            int typeIndex = names.indexOf(type);
            if (typeIndex < 0) {
                names.add(type);
                typeIndex = names.size() - 1;
            }
            out.add(new ExpenseRecord(-1, when, amount, typeIndex, CsvLines.field(row, 4), -1));
        }
        records = out.toArray(new ExpenseRecord[0]);
        typeNames = names.toArray(new String[0]);
    }

    public ExpenseRecord[] getRecords() {
        return records;
    }

    public String[] getTypeNames() {
        return typeNames;
    }
}
