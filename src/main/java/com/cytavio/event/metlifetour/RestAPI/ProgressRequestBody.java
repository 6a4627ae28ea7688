/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and reports upload progress as a
 * percentage on the Android main thread. writeTo reads each chunk, adds it to a running byte
 * count, posts a ProgressUploader holding that count, and then writes the chunk to the sink. Each
 * posted runnable later turns its own snapshot into a percentage for the listener.
 */
package com.cytavio.event.metlifetour.RestAPI;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody{

    private File file;
    private static final int DEFAULT_BUFFER_SIZE = 2048;
    private String filePath;
    private String contentType;
    private UploadCallbackListener uploadCallbackListener;

    public interface UploadCallbackListener {
        void onProgressUpdate(int percentage);
        void onError();
    }

    public ProgressRequestBody(final File file, String contentType,  final UploadCallbackListener listener) {
        this.contentType = contentType;
        this.file = file;
        uploadCallbackListener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType + "/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once as the percentage denominator; for an empty file the loop never runs, so no
        // division by zero happens.
        long fileLenght = file.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;

        try{
            int read ;
            // Progress callbacks are delivered on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1 ){
                // Posted after this chunk is counted, so a 5000-byte file reports 40%, 81% and
                // 100%.
                uploaded += read;
                // Each post carries its own snapshot, so later chunks cannot change what an
                // earlier callback reports.
                handler.post(new ProgressUploader(uploaded, fileLenght));
                sink.write(buffer,0,read);
            }
        }finally {
            // Closes the file even when a sink write throws midway.
            in.close();
        }
    }

    private class ProgressUploader implements Runnable {

        private long uploaded;
        private long total ;

        public ProgressUploader (long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        @Override
        public void run() {
            // Multiplies before dividing in long arithmetic, so 100 * 2048 / 5000 yields 40
            // instead of truncating to 0.
            uploadCallbackListener.onProgressUpdate((int) (100 * uploaded / total));
        }
    }
}
