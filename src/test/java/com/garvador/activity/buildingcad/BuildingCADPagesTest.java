/*
 * Tests that BuildingCAD loads its topics from the layout file URL and scores the answers chosen
 * in its spinners. Each topic is worth 50 points, and the result text changes once the score
 * reaches 100.
 */
package com.garvador.activity.buildingcad;

import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.otherpages.OtherPagesTest;
import com.garvador.activity.PortalHost;

import org.junit.Test;

public class BuildingCADPagesTest extends OtherPagesTest {

    @Test
    public void buildingCADScoresTheChosenAnswers() throws Exception {
        // Two topics worth 50 each. The correct answers are 砖, the second item of the first list,
        // and 瓦, the first item of the second list.
        host.put("cad/layout.json", "{\"arrowArray\":[],\"pictureArray\":[],\"topicArray\":["
                + "{\"description\":\"墙体材料\",\"leftTopPt\":{\"X\":10,\"Y\":10},\"answerList\":[\"木材\",\"砖\"],\"CorrectAnswer\":\"砖\",\"score\":50},"
                + "{\"description\":\"屋顶材料\",\"leftTopPt\":{\"X\":10,\"Y\":100},\"answerList\":[\"瓦\",\"布\"],\"CorrectAnswer\":\"瓦\",\"score\":50}]}");
        assertTrue(open("84", "100", "{\"modelData\":{},\"buwei\":{\"layoutFile\":\"http://www.courseware.example/cad/layout.json\"}}")
                instanceof BuildingCAD);
        // The layout is fetched over HTTP, so the test waits for the first topic to appear.
        until(() -> host.shows("墙体材料"));
        assertTrue(host.shows("屋顶材料"));
        click(R.id.submit);
        // With both spinners left on their first item, 木材 is wrong and 瓦 is right: 0 + 50 = 50.
        assertTrue(host.popupShows("你的得分为：50，请重新练习。"));
        // Moving the first spinner to 砖 makes both answers correct: 50 + 50 = 100.
        all(Spinner.class).get(0).setSelection(1);
        PortalHost.idle(50);
        click(R.id.submit);
        assertTrue(host.popupShows("你的得分为：100，恭喜过关。"));
    }
}
