/*
 * Builds the app's Gson with several parts: a Date reader that tries a list of string formats, a
 * Date writer that uses an offset timestamp, a PaginatedList adapter, and polymorphic mapping of
 * inbox sub-actions by a type label. getGson sets up the shared builder on its first call.
 * JsonModel's Parcel code and BaseRequest both parse through the Gson it returns.
 */
package com.telnetec.models;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionAddress;
import com.telnetec.components.inbox.models.InboxSubActionBank;
import com.telnetec.components.inbox.models.InboxSubActionChoices;
import com.telnetec.components.inbox.models.InboxSubActionConfirmation;
import com.telnetec.components.inbox.models.InboxSubActionDate;
import com.telnetec.components.inbox.models.InboxSubActionEmailSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionFile;
import com.telnetec.components.inbox.models.InboxSubActionFloatSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionNumberSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionSignature;
import com.telnetec.components.inbox.models.InboxSubActionSsnSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionTextSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionUnsupported;
import com.telnetec.components.inbox.models.InboxSubActionZipSingleValue;
import com.telnetec.utils.DateUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GsonUtil {

    private static GsonBuilder sGsonBuilder;

    // Always attempt to deserialize as ISO UTC first
    private static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
            "MM/dd/yyyy"
    };

    /**
     * The builder is configured once and reused, but every call creates a new Gson from it. The
     * lazy check is synchronized.
     */
    public static synchronized Gson getGson() {

        if (sGsonBuilder == null) {

            sGsonBuilder = new GsonBuilder();

            sGsonBuilder.registerTypeAdapter(PaginatedList.class, new PaginatedList.TypeAdapter());
            // Reading and writing Date are registered as two separate adapters, so Gson parses
            // with DateDeserializer and writes with DateSerializer.
            sGsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            sGsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());

            // The JSON field subActionType picks the concrete InboxSubAction subclass from the
            // labels below, so "zip" becomes InboxSubActionZipSingleValue. The true flag leaves
            // subActionType in the JSON the subclass reads and adds no second copy when writing. A
            // label missing from this list makes deserialization fail.
            RuntimeTypeAdapterFactory<InboxSubAction> inboxSubActionAdapterFactory =
                    RuntimeTypeAdapterFactory.of(InboxSubAction.class, "subActionType", true)
                            .registerSubtype(InboxSubActionConfirmation.class, "confirmation")
                            .registerSubtype(InboxSubActionNumberSingleValue.class, "integer")
                            .registerSubtype(InboxSubActionEmailSingleValue.class, "email")
                            .registerSubtype(InboxSubActionFloatSingleValue.class, "float")
                            .registerSubtype(InboxSubActionTextSingleValue.class, "text")
                            .registerSubtype(InboxSubActionSignature.class, "signature")
                            .registerSubtype(InboxSubActionZipSingleValue.class, "zip")
                            .registerSubtype(InboxSubActionSsnSingleValue.class, "ssn")
                            .registerSubtype(InboxSubActionChoices.class, "choices")
                            .registerSubtype(InboxSubActionAddress.class, "address")
                            .registerSubtype(InboxSubActionDate.class, "date")
                            .registerSubtype(InboxSubActionFile.class, "file")
                            .registerSubtype(InboxSubActionBank.class, "bank")
                            .registerSubtype(InboxSubActionUnsupported.class, "unsupported");

            // Registered as a factory, so it applies to fields and list elements declared as
            // InboxSubAction inside other models.
            sGsonBuilder.registerTypeAdapterFactory(inboxSubActionAdapterFactory);
        }

        return sGsonBuilder.create();
    }

    /**
     * Writes the numeric-offset pattern that is also the second entry of DATE_FORMATS, so dates
     * written here can be parsed back by that entry.
     */
    private static class DateSerializer implements JsonSerializer<Date> {

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return src == null ? null : new JsonPrimitive(DateUtil.getDate(src, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        }

    }

    private static class DateDeserializer implements JsonDeserializer<Date> {

        /**
         * This method will attempt to deserialize using our various date formats.
         * If it does not match any of the formats, an exception is logged and a
         * null date is returned.
         */
        @Override
        public Date deserialize(JsonElement json, Type typeOF, JsonDeserializationContext context) {
            String dateString = json.getAsString();

            // An empty string returns null without the Crashlytics report that unmatched text
            // triggers.
            if (TextUtils.isEmpty(dateString)) {
                return null;
            }

            // Formats are tried in array order and the first that parses wins.
            // SimpleDateFormat.parse does not need to consume the whole string, so a shorter
            // pattern can match the start of a longer value. If "yyyy-MM-dd" came before the time
            // patterns, a value with a time but no zone would parse to midnight and lose its time.
            for (String format : DATE_FORMATS) {
                try {
                    // check for UTC date format before setting our internal date format
                    if (format.equals("yyyy-MM-dd'T'HH:mm:ss'Z'")) {
                        // The literal-Z form goes to the DateUtil helper instead of a parser built
                        // here; whatever the helper returns is the result, and only a
                        // ParseException moves the loop on.
                        return DateUtil.getDateObjWithUtcTimeZone(dateString, "yyyy-MM-dd'T'HH:mm:ss'Z'");
                    }
                    // A new parser per attempt avoids sharing a SimpleDateFormat, which is not
                    // thread-safe; Locale.US fixes the symbols, and the device's default time zone
                    // applies.
                    SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
                    return parser.parse(dateString);
                } catch (final ParseException ignored) {
                    // move on to the next format
                }
            }

            // All attempts to deserialize the date failed.
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Date didn't match any of our formats!"));
            // The report carries a fixed message without the rejected string, and only this field
            // becomes null; the rest of the object still parses.
            return null;

        }

    }

}
