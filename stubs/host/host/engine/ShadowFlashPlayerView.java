/*
 * Host stand-in for the native Flash player behind com.garvador.flashplayer.FlashPlayerView (a
 * player that can't run here). Robolectric instruments the class (robolectric.properties
 * instrumentedPackages); this shadow does Load as a player's loader would: true when the file is
 * there and holds a Flash movie (it starts with "FWS", "CWS" or "ZWS"), else false. It plays and
 * draws nothing; release has nothing to free. The view stays a SurfaceView to the host
 * (ShadowHostSurfaceView).
 */
package host.engine;

import com.garvador.flashplayer.FlashPlayerView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FlashPlayerView.class)
public class ShadowFlashPlayerView extends ShadowHostSurfaceView {

    @Implementation
    protected boolean Load(String strFilePath, String strParams) {
        byte[] head = new byte[3];
        try {
            InputStream in = new FileInputStream(strFilePath);
            try {
                if (in.read(head) != 3) {
                    return false;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
        String signature = new String(head, java.nio.charset.StandardCharsets.ISO_8859_1);
        return signature.equals("FWS") || signature.equals("CWS") || signature.equals("ZWS");
    }
}
