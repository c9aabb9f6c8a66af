/*
 * Holds a list of tracks, each a MusicInfo with read-only fields. The id is a long and the rest
 * are text, and the list stays null until filled.
 */
package com.zennetro.kay.youchat.bean;

import java.util.List;

/**
 * A list of music tracks: each with its id, name, singer and the urls of its music and lyric
 * files.
 */
public class MusicBean {
    private List<MusicInfo> list;

    public List<MusicInfo> getList() { return list; }

    /**
     * Static, so entries exist without an outer MusicBean.
     */
    public static class MusicInfo {
        private long id;
        private String name;
        private String singer;
        private String url;
        private String lrc;

        public long getId() { return id; }
        public String getName() { return name; }
        public String getSinger() { return singer; }
        public String getUrl() { return url; }
        public String getLrc() { return lrc; }
    }
}
