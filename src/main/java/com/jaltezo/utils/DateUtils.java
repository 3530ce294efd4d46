package com.jaltezo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Parses a server timestamp in UTC ISO 8601 form, e.g. "2015-06-29T01:39:35.931Z".
     */
    public static Date parse(String date) throws ParseException {
        // SimpleDateFormat must not be shared across threads, hence one per call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The quoted 'Z' is only a literal, so the zone must be set here.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(date);
    }
}
