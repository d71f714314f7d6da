/*
 * Records where an exception was caught (section, class, method, exception type), the current
 * thread's name and the month, day and hour of creation, and converts all of it to and from
 * delimited text carried as bytes. Every constructor ends up with an ExceptionHeader that also
 * receives the stored thread name. The String constructor reads fields in the order getDataObject
 * writes them, so the two must change together. toBytes and the byte[] constructor use the
 * platform default charset, so a round trip assumes both sides share it.
 */
package com.selrotor.core.Exceptions;

import com.selrotor.core.util.TelemetryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class TelemetryExceptionInfo implements TelemetryModel<String> {

	private final ExceptionHeader header;
    private final String threadName;
    private final byte day;
    private final byte month;
    private final byte hour;

    public TelemetryExceptionInfo(int section, String className, String methodName, String exceptionType) {
        Calendar date = Calendar.getInstance();
        this.day = (byte) date.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so March (2) is stored as 3; HOUR_OF_DAY gives 0 to 23.
        this.month = (byte) (date.get(Calendar.MONTH) + 1);
        this.hour = (byte) date.get(Calendar.HOUR_OF_DAY);

        String threadNameValue = Thread.currentThread().getName();
        // The name goes through a string replacement before it is stored and passed to the header,
        // so it may differ from Thread.getName().
        this.threadName = threadNameValue != null ? threadNameValue.replace(decodeString("").intern(), decodeString("").intern()) : "";

        this.header = new ExceptionHeader(section, className, methodName, exceptionType, this.threadName);
    }

    public TelemetryExceptionInfo(int section, String className, String methodName, String exceptionType, String signature) {
        this(section, className, methodName, exceptionType);
        // Runs after the chained constructor has built the header, so the signature is kept only
        // as the header's extra value.
        this.header.setExtra(signature);
    }

    public TelemetryExceptionInfo(ExceptionHeader header) {
        this(header.getSection(), header.getClassDescription(), header.getMethodDescription(), header.getExceptionType(), header.getExtra());
    }

	public TelemetryExceptionInfo(TelemetryExceptionInfo other) {
        // Keeps the other instance's time stamp instead of reading the clock, and builds a new
        // header from the other's header rather than sharing it.
        this.day = other.day;
        this.month = other.month;
        this.hour = other.hour;
        this.threadName = other.threadName != null ? other.threadName.replace(decodeString("").intern(), decodeString("").intern()) : "";
        this.header = new ExceptionHeader(other.getExceptionHeader());
    }

    public TelemetryExceptionInfo(String data) {
        String[] params = data.split(decodeString("").intern());
        int index = 0;
        // Fields are read by position: section, class, method, exception type, thread, month, day,
        // hour, extra. A missing field falls back to -1 for numbers or an empty string, so a
        // four-field input gives an empty thread name and a month, day and hour of -1. Non-numeric
        // values, or date parts above 127, throw NumberFormatException.
        int section = params.length > index ? Integer.valueOf(params[index++]) : -1;
        String classDescription = params.length > index ? params[index++] : "";
        String methodDescription = params.length > index ? params[index++] : "";
        String exceptionType = params.length > index ? params[index++] : "";
        String threadNameValue = params.length > index ? params[index++] : "";
        this.threadName = threadNameValue != null ? threadNameValue.replace(decodeString("").intern(), decodeString("").intern()) : "";
        byte month = params.length > index ? Byte.valueOf(params[index++]) : -1;
        byte day = params.length > index ? Byte.valueOf(params[index++]) : -1;
        byte hour = params.length > index ? Byte.valueOf(params[index++]) : -1;
        String extra = params.length > index ? params[index++] : "";
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.header = new ExceptionHeader(section, classDescription, methodDescription, exceptionType, this.threadName);
        // extra defaults to an empty string, so setExtra runs even when that field is absent.
        if (extra != null)
            this.header.setExtra(extra);
    }

    public TelemetryExceptionInfo(byte[] bytes) {
        this(new String(bytes));
    }

    /**
     * Obtiene el objeto parseado.
     * @param bytes Bytes a parsear.
     * @return Objeto resultante del parseo.
     */
    @Override
    public TelemetryModel<String> fromBytes(byte[] bytes) {
        return new TelemetryExceptionInfo(bytes);
    }

    /**
     * Obtiene los datos a serializar.
     * @return Datos a serializar.
     */
    @Override
    public String getDataObject() {
        // Eight values in the parse order; extra is appended as a ninth only when present.
        List<Object> dataList = new ArrayList(Arrays.<String>asList(
                String.valueOf(this.header.getSection()),
                this.header.getClassDescription(),
                this.header.getMethodDescription(),
                this.header.getExceptionType(),
                this.header.getThreadName(),
                String.valueOf(this.month),
                String.valueOf(this.day),
                String.valueOf(this.hour)
        ));
        if (this.header.hasExtra())
            dataList.add(this.header.getExtra());
        // The pattern is picked to match whether the list holds the ninth, extra value.
        return String.format((this.header.hasExtra() ? decodeString("").intern() : decodeString("").intern()), dataList.toArray());
    }

    public String getDateFormatted() {
        return (String.format(Locale.getDefault(), decodeString("").intern(), this.month, this.day, this.hour));
    }

    public ExceptionHeader getExceptionHeader() {
        return this.header;
    }

    public String getSignature() {
        return this.header.getSignature();
    }

    /**
     * Obtiene los bytes serializados.
     * @param wrapper Contenedor con la informacion.
     * @return Bytes serializados.
     */
    @Override
    public byte[] toBytes(TelemetryModel<String> wrapper) {
        // Serializes the given wrapper, not this instance.
        return wrapper.getDataObject().getBytes();
    }

    private static long xorKey = -3513003382912547885L;

    /**
     * Decodifica una cadena ofuscada; el primer caracter es la clave.
     */
    private static String decodeString(String data)
    {
        char[] chars = data.toCharArray();
        char xorCharKey = chars[0];
        char[] original = new char[chars.length - 1];
        
        for (int i = 1; i < chars.length; i++)
        {
            original[i - 1] = (char)(chars[i] ^ (i * xorCharKey) ^ xorKey);
        }
        
        return new String(original);
    }

}
