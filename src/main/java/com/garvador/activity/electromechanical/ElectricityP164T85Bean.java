/*
 * Holds the JSON reply parsed in ElectricityP164T85. url carries the pages its popup buttons open,
 * and jiexian carries the engine's ModelData.
 */
package com.garvador.activity.electromechanical;

import com.garvador.bean.ModelData;
import com.garvador.bean.SaveData;

public class ElectricityP164T85Bean {


    public UrlBean url;
    public JieXianBean jiexian;


    public class JieXianBean {


        public ModelData modelData;


    }

    public class UrlBean {

        public String zhidao;
        public String tijiao;
        public SaveData tijiaoData;
        public String yuanqijian;


    }
}
