// Stand-in for the Android support library's FileProvider (served from Google's repository, not
// reached here): a content URI for the file under the provider's authority.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    /**
     * This stub maps any file to its absolute path, whereas the library throws
     * IllegalArgumentException for a file outside its configured roots.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
