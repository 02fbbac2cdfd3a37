/*
 * Handles one image download, writes its bytes to the Image's path, and tells an optional
 * LoadListener whether it loaded or failed. A file that already has content is left as it is and
 * still counts as loaded. On failure the image is handed back, sometimes under a shortened file
 * name, so the listener can request it again; an unknown host hands back null instead.
 */
package ua.sylevio.datamodule;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.sylevio.datamodule.model.Image;

public class ImageTarget implements Callback<ResponseBody> {
    @Nullable
    private LoadListener loadListener;

    /**
     * Returns this so the call can be chained onto the constructor before enqueue.
     */
    public ImageTarget setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    private Image image;

    public ImageTarget(Image image) {
        this.image = image;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                File targetFile = new File(image.getPath());
                File parent = targetFile.getParentFile();
                // Creates missing parent directories so the copy can create the file.
                if (parent != null && !parent.exists())
                    parent.mkdirs();
                // Length 0 covers a missing or empty file. Otherwise the body is closed unread,
                // and the image still counts as loaded.
                if (targetFile.length() == 0)
                    FileUtils.copyInputStreamToFile(response.body().byteStream(), targetFile);
                else
                    response.body().close();
                if (loadListener != null)
                    loadListener.loaded();
            } catch (FileNotFoundException e) {
                Log.d(ImageTarget.class.getSimpleName(), image.getPath(), e);
                // Retries under a shorter name: "abcdefghij.jpg" becomes "abcdefg.png". A name of
                // up to 7 characters is kept whole: "a.jpg" becomes "a.jpg.png". Every occurrence
                // of the old name in the path is replaced.
                String newFileName = image.getName().substring(0, Math.min(7, image.getName().length())) + ".png";
                image.setPath(image.getPath().replace(image.getName(), newFileName));
                image.setName(newFileName);
                Log.d(ImageTarget.class.getSimpleName(), "new path " + image.getPath());
                if (loadListener != null)
                    loadListener.failed(image);
            } catch (IOException e) {
                Log.d(ImageTarget.class.getSimpleName(), image.getPath(), e);
                if (loadListener != null)
                    loadListener.failed(image);
            }
        } else if (loadListener != null)
            loadListener.failed(image);
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        Log.e(getClass().getSimpleName(), t.getMessage(), t);
        // Without a listener, the error goes to Crashlytics. With one, an unknown host reports
        // null so no retry follows, and any other error hands the image back for a retry.
        if (loadListener == null)
            Crashlytics.logException(t);
        else if (t instanceof UnknownHostException) {
            loadListener.failed(null);
        } else
            loadListener.failed(image);
    }

    /**
     * Implemented by the download service: loaded is called once per finished image, and failed
     * with the image to retry or with null after an unknown host.
     */
    public interface LoadListener {
        void loaded();

        void failed(@Nullable Image image);
    }
}
