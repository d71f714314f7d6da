package com.calvomex.lorlalia;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Reading the CSV files of the import screens (see assets/manual_csv.html): the text of a file in
 * the chosen charset, its lines split into fields (double quotes may enclose a field with commas),
 * and the date and time fields.
 */
final class CsvLines {
    private CsvLines() {
    }

    /** The whole file in the given charset, or null when it can't be read. */
    static String readText(String path, CharSequence charset) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), charset == null ? "UTF-8" : charset.toString());
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The non-empty lines of the text, each split into trimmed fields. */
    static List<String[]> split(CharSequence text) {
        List<String[]> rows = new ArrayList<>();
        for (String line : text.toString().split("\r\n|\n|\r")) {
            if (line.trim().length() == 0) {
                continue;
            }
            List<String> fields = new ArrayList<>();
            StringBuilder cur = new StringBuilder();
            boolean quoted = false;
            for (int i = 0; i < line.length(); i++) {
                char ch = line.charAt(i);
                if (ch == '"') {
                    if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        cur.append('"');
                        i++;
                    } else {
                        quoted = !quoted;
                    }
                } else if (ch == ',' && !quoted) {
                    fields.add(cur.toString().trim());
                    cur.setLength(0);
                } else {
                    cur.append(ch);
                }
            }
            fields.add(cur.toString().trim());
            String[] row = fields.toArray(new String[0]);
            if (row.length > 0 && row[0].startsWith("\uFEFF")) {
                row[0] = row[0].substring(1);
            }
            rows.add(row);
        }
        return rows;
    }

    /** Date (yyyy-MM-dd) and time (HH:mm, may be empty) as a Calendar, or null when not a date. */
    static Calendar parseDate(String date, String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        f.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date + " " + (time == null || time.length() == 0 ? "00:00" : time)));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date of row i (its first two fields); null for a header row (the first one), else a bad date throws. */
    static Calendar rowDate(String[] row, int i, String groupTag) throws CsvParseException {
        Calendar when = parseDate(field(row, 0), field(row, 1));
        if (when == null && i != 0) {
            throw new CsvParseException(groupTag + ": line " + (i + 1) + ": bad date " + field(row, 0));
        }
        return when;
    }

    static String field(String[] row, int i) {
        return i < row.length ? row[i] : "";
    }
}
