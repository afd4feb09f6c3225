/*
 * Converts java.util.Date to and from JSON strings for Gson. FACTORY gives a new adapter only when
 * the requested raw type is exactly Date. For any other type it returns null, so Gson moves on to
 * other factories, and subclasses of Date do not match. Reading accepts three text forms in turn.
 * Writing formats every non-null date in the US-locale default date-time style, so the output does
 * not depend on the device locale. Both DateFormat instances are per-adapter state shared by
 * reading and writing, which is why parsing and formatting run in synchronized methods.
 */
package app.ads;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

public final class DateTypeAdapter2 extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter2() : null;
        }
    };

    /**
     * Both formats are built in the instance initializer below. DateFormat keeps mutable parse
     * state, so access to them goes through synchronized methods.
     */
    private final DateFormat usDateFormat;
    private final DateFormat defaultDateFormat;

    {
        this.usDateFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);
        this.defaultDateFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT);
    }

    /**
     * Tries the device-locale format, then the US format, then ISO 8601 (ISO8601Utils) from position 0. Only
     * the last failure surfaces, as a JsonSyntaxException carrying the input string.
     */
    private synchronized Date deserializeToDate(String s) {
        try {
            return this.defaultDateFormat.parse(s);
        } catch (ParseException e) {
            try {
                return this.usDateFormat.parse(s);
            } catch (ParseException e2) {
                try {
                    return ISO8601Utils.parse(s, new ParsePosition(0));
                } catch (ParseException e3) {
                    throw new JsonSyntaxException(s, e3);
                }
            }
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON null token is consumed with nextNull and mapped to a null Date. Any other token
        // is read with nextString, which throws if the token is not a string or a number.
        if (in.peek() != JsonToken.NULL) {
            return deserializeToDate(in.nextString());
        }
        in.nextNull();
        return null;
    }

    @Override
    public synchronized void write(JsonWriter out, Date date) throws IOException {
        // A null date is written as JSON null rather than as formatted text.
        if (date == null) {
            out.nullValue();
        } else {
            out.value(this.usDateFormat.format(date));
        }
    }
}
