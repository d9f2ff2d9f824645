/*
 * Walks the asset tree recursively. A path that lists children becomes a directory, one that lists
 * none is opened and streamed to a file, and one that can neither list nor be opened becomes an
 * empty directory.
 */
package Resource;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 首次运行时把 assets 中的引擎资源（Resource 目录）解压到外部缓存目录 GarvaDor/Resource 下
 */
public class Resource_2 {

    private static final String ASSET_DIR = "Resource";

    public void UnCompassSourceAssets(Context context) {
        File target = new File(context.getExternalCacheDir().getAbsolutePath() + "/GarvaDor/" + ASSET_DIR);
        target.mkdirs();
        try {
            copyAssets(context.getAssets(), ASSET_DIR, target);
        } catch (IOException e) {
            // An IO failure is printed and ends the copy; files written before it stay in place.
            e.printStackTrace();
        }
    }

    private void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] names = assets.list(path);
        if (names == null || names.length == 0) {
            // 没有子项：是文件（或空目录）
            InputStream in;
            try {
                in = assets.open(path);
            } catch (IOException e) {
                // A childless path that cannot be opened is treated as an empty directory.
                target.mkdirs();
                return;
            }
            target.getParentFile().mkdirs();
            // FileOutputStream replaces any existing file, so each run rewrites the copied assets.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            return;
        }
        target.mkdirs();
        for (String name : names) {
            // The target tree mirrors the asset tree one level per recursive call.
            copyAssets(assets, path + "/" + name, new File(target, name));
        }
    }
}
