/*
 * Response for the video page, holding only its list of videos.
 */
package com.garvador.activity.chinesefood;

import com.garvador.bean.VideoList;

import java.util.List;

public class ChineseFood73Bean {

    public List<VideoList> video_list;

}
