/*
 * Converts Date values to and from JSON strings using a list of DateFormat objects. Writing always
 * uses the first format, which has the US locale. Reading tries every format in order and then
 * falls back to ISO 8601 parsing. The result type is plain Date, Timestamp or java.sql.Date,
 * chosen at construction and checked by validateDateType.
 */
package e.g.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter<Date> {

  /**
   * DateFormat instances are not thread-safe, so every use of this list locks on the list itself.
   */
  public final List<DateFormat> dateFormats;
  
  public final Class<? extends Date> dateType;

  
  public DateTypeAdapter(Class<? extends Date> dateType, String datePattern) {
    Locale locale;
    this.dateFormats = new ArrayList<>();
    this.dateType = validateDateType(dateType);
    this.dateFormats.add(new SimpleDateFormat(datePattern, locale = Locale.US));
    // A default-locale variant is added only when the default locale differs from US, so with a US
    // default the list holds one format.
    if (!Locale.getDefault().equals(locale))
      this.dateFormats.add(new SimpleDateFormat(datePattern)); 
  }

  
  public DateTypeAdapter(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
    Locale locale;
    this.dateFormats = new ArrayList<>();
    this.dateType = validateDateType(dateType);
    this.dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale = Locale.US));
    if (!Locale.getDefault().equals(locale))
      this.dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle)); 
    // On Java 9 and later, the pre-Java 9 US date-time format is also appended, so strings written
    // in that older US style still parse.
    if (JavaVersion.isJava9OrLater())
      this.dateFormats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(dateStyle, timeStyle)); 
  }

  
  public static Class<? extends Date> validateDateType(Class<? extends Date> dateType) {
    if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class)
      throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class + " but was " + dateType); 
    return dateType;
  }

  
  @Override
  public void write(JsonWriter out, Date value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    } 
    synchronized (this.dateFormats) {
      String dateFormatAsString = this.dateFormats.get(0).format(value);
      out.value(dateFormatAsString);
    } 
  }

  
  @Override
  public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    } 
    // The string is parsed once as a plain Date, and its millisecond value is then copied into the
    // requested subtype.
    Date date = deserializeToDate(in.nextString());
    Class<? extends Date> type = this.dateType;
    if (type == Date.class)
      return date; 
    if (type == Timestamp.class)
      return new Timestamp(date.getTime()); 
    if (type != java.sql.Date.class)
      throw new AssertionError();
    return new java.sql.Date(date.getTime());
  }

  
  public final Date deserializeToDate(String json) {
    synchronized (this.dateFormats) {
      for (DateFormat dateFormat : this.dateFormats) {
        try {
          // The first format that parses wins; a ParseException only moves the loop on to the next
          // format.
          return dateFormat.parse(json);
        } catch (ParseException ignored) {}
      } 
      try {
        return ISO8601Utils.parse(json, new ParsePosition(0));
      } catch (ParseException e) {
        // Reading fails only when ISO 8601 parsing also fails, and the raw string is carried in
        // the JsonSyntaxException.
        throw new JsonSyntaxException(json, e);
      } 
    } 
  }
  
  public String toString() {
    DateFormat defaultFormat = this.dateFormats.get(0);
    if (defaultFormat instanceof SimpleDateFormat)
      return "DefaultDateTypeAdapter(" + ((SimpleDateFormat)defaultFormat).toPattern() + ")"; 
    return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ")";
  }
}
