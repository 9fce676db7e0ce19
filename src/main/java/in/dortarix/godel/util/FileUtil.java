/*
 * Reads whole files into byte arrays, either from the app's assets or from a private app
 * directory. Both paths go through readFully, which copies a stream and then closes it.
 */
package in.dortarix.godel.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static byte[] getAssetFileAsByte(String path, Context context) throws IOException {
        return readFully(context.getAssets().open(path));
    }

    /** Reads a file kept in the "dortarix" app directory; null if there is none. */
    public static byte[] getInternalStorageFileAsByte(String name, Context context) throws IOException {
        File file = new File(context.getDir("dortarix", Context.MODE_PRIVATE), name);
        return file.exists() ? readFully(new FileInputStream(file)) : null;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. The finally closes the stream even when a read
     * throws, so the caller gives up ownership of the stream it passes in. An empty stream yields
     * a zero-length array.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
