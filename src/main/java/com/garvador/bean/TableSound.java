package com.garvador.bean;

/**
 * Sound record; the file and picture fields hold bare file names like dada.mp3, not paths.
 */
public class TableSound {
    /**
     * table_sound_id : 4
     * table_sound_name : 哒哒声
     * table_sound_file : dada.mp3
     * table_sound_pic : sound_recording.jpg
     * table_sound_type : md
     * table_sound_description : 地地道道
     */

	public String table_sound_id;

	public String table_sound_name;

	public String table_sound_file;

	public String table_sound_pic;

	public String table_sound_type;

	public String table_sound_description;
}
