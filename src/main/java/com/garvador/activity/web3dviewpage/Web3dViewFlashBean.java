package com.garvador.activity.web3dviewpage;

import com.garvador.bean.ModelData;

/**
 * 3d+flash动画模板
 */

public class Web3dViewFlashBean {
    /**
     * datalist : {"video":{"path":"","img":""},"modelData":{...},"theory_content":""}
     */

    public DatalistBean datalist;

    /**
     * Field names follow the server JSON keys, so renaming them breaks parsing.
     */
    public static class DatalistBean {
        /**
         * video : {"path":"","img":""}
         * modelData : {...}
         * theory_content :
         */

        public VideoBean video;
        public ModelData modelData;
        /**
         * Arrives URL-encoded; the flash page decodes it as UTF-8 before showing it as HTML.
         */
        public String theory_content;

        public static class VideoBean {
            /**
             * path :
             * img :
             */

            public String path;
            /**
             * Not read by the flash page; path is the flash file URL the page downloads, and an
             * empty path means no flash is loaded.
             */
            public String img;
        }
    }
}
