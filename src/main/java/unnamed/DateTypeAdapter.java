package unnamed;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Converts dates to and from JSON strings, with kind choosing the mode. Kind 0 holds a list of
 * DateFormat objects: reading tries each format in order and then an ISO parser, and writing uses
 * the first format only. The list is locked while a format runs because DateFormat instances are
 * not thread-safe. Kind 1 wraps another adapter that yields a Date and turns its result into a
 * Timestamp.
 */
public final class DateTypeAdapter extends TypeAdapter {

    public static final DateAndEnumTypeAdapterFactory DATE_FACTORY;
    public static final DateAndEnumTypeAdapterFactory TIMESTAMP_FACTORY;

    public final byte kind;

    /**
     * Either an ArrayList of DateFormat objects for kind 0 or the wrapped TypeAdapter for kind 1.
     */
    public final Object delegate;

    static {
        DATE_FACTORY = new DateAndEnumTypeAdapterFactory((byte) 1);
        TIMESTAMP_FACTORY = new DateAndEnumTypeAdapterFactory((byte) 4);
    }

    public DateTypeAdapter() {
        kind = 0;
        delegate = new ArrayList<>();
        //미리 생성해서 add한다.
        ((ArrayList) delegate).add(DateFormat.getDateTimeInstance(2, 2, Locale.US));
        // The default-locale format is added only when it differs from US, which avoids a
        // duplicate entry.
        if (!Locale.getDefault().equals(Locale.US)) {
            ((ArrayList) delegate).add(DateFormat.getDateTimeInstance(2, 2));
        }
        if (BuildInfo.sdkInt >= 9) {
            ((ArrayList) delegate).add(DateFormats.create(2, 2));
        }
    }

    public DateTypeAdapter(TypeAdapter typeAdapter) {
        kind = 1;
        delegate = typeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {

        byte kind = this.kind;

        switch (kind) {
            case 0: {
                // 9 is the null token
                if (jsonReader.peek() == 9) {
                    jsonReader.nextNull();
                    return null;
                } else {
                    String dateStr = jsonReader.nextString();
                    ArrayList formats = (ArrayList) delegate;
                    //멀티 스레드 환경에서는 thread safe 하게 만들기
                    synchronized (formats) {
                        for (DateFormat format : (ArrayList<DateFormat>) delegate) {
                            try {
                                // The first format that parses wins; a ParseException just moves
                                // on to the next format.
                                return format.parse(dateStr);
                            } catch (ParseException ignored) {
                            }
                        }
                    }

                    try {
                        // Fallback when no listed format matches; on failure the error is logged
                        // with the input string and null is returned instead of throwing.
                        return IsoDateParser.parse(dateStr, new ParsePosition(0));
                    } catch (ParseException e) {
                        StringBuilder message = new StringBuilder("Failed parsing '");
                        message.append(dateStr);
                        message.append("' as Date; at path ");
                        Logger2.logError(message.toString(), jsonReader.n(), e);
                        return null;
                    }
                }
            }
            default: {
                Date parsedDate;
                parsedDate = (Date) ((TypeAdapter) delegate).read(jsonReader);
                // A null Date from the wrapped adapter stays null; otherwise the Timestamp keeps
                // the same millisecond time.
                return parsedDate != null ? new Timestamp(parsedDate.getTime()) : null;
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {

        final byte kind = this.kind;
        switch (kind) {
            case 0: {
                Date date = (Date) obj;
                if (date == null) {
                    jsonWriter.nullValue();
                    return;
                }
                //curr Date를 curr DateFormat으로 convert
                DateFormat currDateFormat = (DateFormat) ((ArrayList) delegate).get(0);
                String formattedDateStr;
                synchronized (delegate) {
                    formattedDateStr = currDateFormat.format(date);
                }
                jsonWriter.value(formattedDateStr);
                return;
            }
            default: {
                // Timestamp is a subclass of Date, so the wrapped Date adapter can write it
                // directly.
                Timestamp timestamp = (Timestamp) obj;
                ((TypeAdapter) delegate).write(jsonWriter, timestamp);
            }
        }
    }
}
