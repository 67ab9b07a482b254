/*
 * Mutable holder for one song, filled through setters. Id, album id, duration, path, album and
 * section are package-private fields, and only some of them have getters. The section must be a
 * non-empty string before SongListAdapter.getPositionForSection scans a list of these.
 */
package com.teltavo.futuristiclauncher.search;

/**
 * One song of the media store, as LoadSongsTask reads it. The section is the letter the song is
 * filed under in the list ("A" to "Z", or "#").
 */
public class SongItem {
    long id, albumId;
    String title, artist, duration, path, album, section;

    public void setId(long id) {
        this.id = id;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    // Kept as the media store's text, in milliseconds.
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSection() {
        return section;
    }
}
