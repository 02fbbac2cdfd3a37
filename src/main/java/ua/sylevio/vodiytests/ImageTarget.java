/*
 * Retrofit callback that writes one image response to the file at the QuestionImage's path and
 * reports the outcome through loaded or failed, which subclasses implement.
 */
package ua.sylevio.vodiytests;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.sylevio.vodiytests.model.QuestionImage;

/**
 * Saves one downloaded question image to its path. failed gets null when the host is unknown, so
 * that the caller stops asking.
 */
public abstract class ImageTarget implements Callback<ResponseBody> {
    private final QuestionImage image;

    public ImageTarget(QuestionImage image) {
        this.image = image;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        // A non-2xx code or an empty body is reported through failed with the image, the same as a
        // write error.
        if (response.isSuccessful() && response.body() != null) {
            try {
                FileUtils.copyInputStreamToFile(response.body().byteStream(), new File(image.realmGet$path()));
                loaded(image);
            } catch (IOException e) {
                Log.d(ImageTarget.class.getSimpleName(), image.realmGet$path(), e);
                failed(image);
            }
        } else {
            failed(image);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        Log.e(ImageTarget.class.getSimpleName(), t.getMessage(), t);
        // Any other network error passes the image, so the caller can tell a single failure apart
        // from an unknown host.
        failed(t instanceof UnknownHostException ? null : image);
    }

    /**
     * Called only after the copy to the file returned without an exception.
     */
    protected abstract void loaded(QuestionImage image);

    protected abstract void failed(@Nullable QuestionImage image);
}
