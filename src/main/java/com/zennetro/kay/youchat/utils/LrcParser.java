/*
 * Parses LRC lyrics from a stream in the configured charset. parse collects name tags into info
 * and timed lines into a TreeMap, then copies its sorted keys and values into the two parallel
 * lists, so index i of getTimeList is the time of getLyricList at index i.
 */
package com.zennetro.kay.youchat.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an LRC lyric file: "[ti:..]"-style tags go to getInfo(), "[mm:ss.xx]text" lines (one or
 * more time tags each) to the time (ms) and lyric lists, in time order.
 */
public class LrcParser {
    /**
     * Group 1 is the text before the colon, with no ']' or ':' allowed in it, and group 2 is the
     * rest up to ']'. An all-digit group 1 marks a time tag.
     */
    private static final Pattern TAG = Pattern.compile("\\[([^\\]:]*):([^\\]]*)\\]");
    private String charset = "utf-8";
    private final Map<String, Object> info = new HashMap<>();
    private final List<Long> timeList = new ArrayList<>();
    private final List<String> lyricList = new ArrayList<>();

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void parse(InputStream in) throws IOException {
        // Keying by time sorts the lines, and when two lines share a time the later one in the
        // file wins.
        TreeMap<Long, String> lines = new TreeMap<>();
        // Closing the reader also closes the caller's stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset))) {
            for (String line; (line = reader.readLine()) != null; ) {
                Matcher m = TAG.matcher(line.trim());
                List<Long> times = new ArrayList<>();
                int end = 0;
                // Tags count only while each one starts where the previous one ended, so a bracket
                // later in the lyric text stays text. For example, "[00:12.50][01:02.00]Hi" gives
                // times 12500 and 62000, both mapped to "Hi".
                while (m.find() && m.start() == end) {
                    end = m.end();
                    if (m.group(1).matches("\\d+")) {
                        // Minutes times 60000 plus seconds times 1000, rounded: "01:02.00" gives
                        // 60000 + 2000 = 62000. A seconds part that is not a number throws
                        // NumberFormatException out of parse.
                        times.add(Long.parseLong(m.group(1)) * 60000 + Math.round(Double.parseDouble(m.group(2)) * 1000));
                    } else {
                        // For example, "[ti:Song]" stores "Song" under "ti"; a repeated name keeps
                        // the last value.
                        info.put(m.group(1), m.group(2));
                    }
                }
                for (Long time : times) {
                    lines.put(time, line.trim().substring(end));
                }
            }
        }
        // The lists are appended to and never cleared, so a second parse adds to the first parse's
        // results.
        timeList.addAll(lines.keySet());
        lyricList.addAll(lines.values());
    }

    public Map<String, Object> getInfo() {
        return info;
    }

    public List<Long> getTimeList() {
        return timeList;
    }

    public List<String> getLyricList() {
        return lyricList;
    }
}
