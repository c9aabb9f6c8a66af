/*
 * Realm record of a track kept on the device, written and read through RealmManager in the default
 * Realm.
 */
package com.zennetro.kay.youchat.bean.relam;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A downloaded or favourite track: its id, names and the local paths of the music and lyric files.
 */
public class MusicData extends RealmObject {
    /**
     * id is the primary key, so saving the same track again updates its row, for example turning
     * favorite on without adding a second entry.
     */
    @PrimaryKey
    private long id;
    private String name;
    private String singer;
    private String musicPath;
    private String lyricPath;
    /**
     * favorite starts false, so a saved row is not a favourite until setFavorite(true) is stored.
     */
    private boolean favorite;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSinger() { return singer; }
    public void setSinger(String singer) { this.singer = singer; }
    public String getMusicPath() { return musicPath; }
    public void setMusicPath(String musicPath) { this.musicPath = musicPath; }
    public String getLyricPath() { return lyricPath; }
    public void setLyricPath(String lyricPath) { this.lyricPath = lyricPath; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
}
