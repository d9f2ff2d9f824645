/*
 * Mirrors the layout file fetched by BuildingCAD: arrows and pictures drawn by BuildingCADView,
 * and topics turned into captions and Spinners. X, Y, Width and Height are unscaled units that
 * both classes multiply by density times 0.8.
 */
package com.garvador.activity.buildingcad;

import java.util.List;

public class BuildingCADViewBean {

    public List<ArrowArrayBean> arrowArray;
    public List<PictureArrayBean> pictureArray;
    public List<TopicArrayBean> topicArray;

    public static class ArrowArrayBean {

        public StartPtBean startPt;
        public EndPtBean endPt;
        public int zOrder;

        public static class StartPtBean {

            public int X;
            public int Y;
        }

        public static class EndPtBean {

            public int X;
            public int Y;
        }
    }

    /**
     * answerList fills the topic's Spinner in order, so selection i means answerList.get(i); score
     * is added when that string equals CorrectAnswer.
     */
    public static class TopicArrayBean {

        public String description;
        public LeftTopPtBeanX leftTopPt;
        public int number;
        public List<String> answerList;
        public String CorrectAnswer;
        public int zOrder;
        public int score;

        public static class LeftTopPtBeanX {

            public int X;
            public int Y;
        }
    }

    public static class PictureArrayBean {

        public String fileName;
        public LeftTopPtBean leftTopPt;
        public int Width;
        public int Height;
        public int zOrder;

        public static class LeftTopPtBean {

            public int X;
            public int Y;
        }
    }
}
