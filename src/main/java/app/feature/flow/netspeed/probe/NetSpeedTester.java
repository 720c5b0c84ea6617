/*
 * Runs a network speed test by streaming a large file over HTTP and dropping the data, while
 * meters started here measure throughput from the shared receivedBytes counter. Download URLs are
 * tried in order: a failed call or an HTTP error moves urlIndex on to the next URL, and a failure
 * on the last URL ends the test the same way a completed download does. Speed readings reach
 * uiHandler as Bundles. They are divided down, sent to the listener on its activity's UI thread
 * and collected into lists for averaging. cancelAll stops the meters, the sampler and the call,
 * and sets cancelled, which keeps later completions from reporting onSuccess again.
 */
package app.feature.flow.netspeed.probe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.feature.flow.ui.speedtest.NetSpeedListener;

public class NetSpeedTester {

    public static NetSpeedTester instance;
    public SpeedMeter downloadMeter;
    public SpeedMeter uploadMeter;
    public SpeedSampler speedSampler;

    /**
     * Not created here; the handler checks for null, so readings are only recorded once these
     * lists are assigned.
     */
    public List<Long> downloadSpeeds;
    public List<Long> uploadSpeeds;


    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static NetSpeedTester getInstance() {
        if (instance == null) {
            synchronized (NetSpeedTester.class) {
                if (instance == null) {
                    instance = new NetSpeedTester();
                }
            }
        }
        return instance;
    }


    public long getDownloadAverage(){
        long sum = 0;
        if(downloadSpeeds!=null&&downloadSpeeds.size()>0){
            for (long s:downloadSpeeds
                 ) {
                sum +=s;
            }
            // Integer mean: readings 3 and 4 give 7 / 2 = 3. A null or empty list yields 0.
            sum = sum/downloadSpeeds.size();
        }

        return sum;
    }

    public String[] urls = {
            "https://dl.google.com/android/studio/plugins/android-gradle/preview/offline-android-gradle-plugin-preview.zip",
            "https://dl.google.com/dl/android/studio/ide-zips/3.5.2.0/android-studio-ide-191.5977832-windows.zip",
            "https://dl.google.com/android/repository/sdk-tools-windows-4333796.zip",
            "https://dl.google.com/android/repository/sdk-tools-linux-4333796.zip"
    };

    public boolean finished = true;
    public boolean running = false;
    public boolean cancelled = false;
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101010) {
                Bundle bundle = (Bundle) msg.obj;

                int type = bundle.getInt("type_NetSpeed", 0);
                long speed = bundle.getLong("netspeed_key", 0L);
                // Integer division of the raw reading, so 12800 gives 100 and anything under 128
                // gives 0. The divided value is what the listener and the lists receive.
                long speed2 = speed / 128l;
                String speedText = speed2 + " Mbps/s";
                if (type == 1) {
                    Log.i("NetRegulatory", "\u4e0b\u8f7d\u901f\u5ea6  = " + speedText);
                    if (listener != null) {
                        // The cast requires the listener to be a NetSpeedListener, and its
                        // activity's runOnUiThread moves the update onto the UI thread.
                        NetSpeedListener presenter = (NetSpeedListener) listener;
                        presenter.activity.runOnUiThread(()->presenter.updateDownloadSpeed(speed2));
                        // Download readings are recorded only inside the listener check and only
                        // when the raw value is positive. Upload readings below are recorded even
                        // without a listener.
                        if(downloadSpeeds!=null&&speed>0){
                            downloadSpeeds.add(speed2);
                        }

                    }

                } else if (type == 2) {
                    Log.i("NetRegulatory", "\u4e0a\u4f20\u901f\u5ea6  = " + speedText);
                    if (listener != null) {
                        NetSpeedListener presenter = (NetSpeedListener) listener;
                        presenter.activity.runOnUiThread(()->presenter.setUploadSpeed(speed2));

                    }
                    if(uploadSpeeds!=null&&speed>0){
                        uploadSpeeds.add(speed2);
                    }

                }
            }
        }
    };

    public Call call;
    public int urlIndex = 0;
    // bytes of all downloads so far; the meters measure the speed from it
    public volatile long receivedBytes;

    public final void startDownload() {
        // Once every URL has been tried, nothing is started.
        if(urlIndex>(urls.length-1)){
            return;
        }

        String url = urls[urlIndex];

        // A new client is built for each attempt with only the connect timeout set, so other
        // timeouts keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        // Taken once per attempt, so totalTime below covers the connection and the body for this
        // URL only.
        final long startTime = System.currentTimeMillis();
        Log.i("NetRegulatory", "startTime=" + startTime);

        Request request = new Request.Builder()
                .url(url)
                .build();
        call = client.newCall(request);
        // enqueue runs these callbacks on OkHttp's background threads, not on the thread that
        // called startDownload.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("NetRegulatory", "onFailure = \u4e0b\u8f7d\u5931\u8d25");
                // urlIndex still points at the attempt that just failed, and at the last index
                // there is no URL left to try.
                if(urlIndex>=(urls.length-1)){
                    if(listener!=null)
                    Log.i(((NetSpeedListener) listener).activity.TAG, "error");
                    running = false;
                    // the last URL failed too: the test ends as a finished download ends it
                    if(!cancelled) {
                        cancelAll();
                        if(listener!=null)
                        ((NetSpeedListener) listener).onSuccess();
                    }
                }else{
                    // On failure the next URL is tried.
                    urlIndex++;
                    // The recursion is bounded by the number of URLs, because each failure
                    // advances the index by one.
                    startDownload();
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // an HTTP error is a failed download: the next URL is tried
                if (!response.isSuccessful()) {
                    // Closed before handing off to onFailure, so the unused body releases its
                    // connection.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                running = true;
                InputStream is = null;
                byte[] buf = new byte[2048];

                try {

                    if (downloadMeter != null) {
                        // Types 1 and 2 match the values that uiHandler treats as download and
                        // upload.
                        downloadMeter.start(1);
                    }
                    if (uploadMeter != null) {
                        uploadMeter.start(2);
                    }

                    if (speedSampler != null) {
                        if (speedSampler.handler != null) {
                            speedSampler.handler.sendEmptyMessage(0);
                        }

                    }

                    if(listener!=null)
                    Log.i(((NetSpeedListener) listener).activity.TAG, "start");


                    is = response.body().byteStream();
                    response.body().contentLength();
                    // Set false only once streaming begins, so stopTest has no effect before a
                    // response arrives.
                    finished = false;
                    // The loop's update clause adds each chunk size to receivedBytes. The loop
                    // ends at the end of the stream, and if the call is cancelled the read throws,
                    // which sends control to the catch block.
                    for (int n; (n = is.read(buf)) != -1; receivedBytes += n) {
                        // the data is only read and dropped; the meters measure the speed
                    }

                    long totalTime = (System.currentTimeMillis() - startTime);
                    Log.i("NetRegulatory", "totalTime=" + totalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null)
                    Log.i(((NetSpeedListener) listener).activity.TAG, "error");
                    running = false;
                    Log.i("NetRegulatory", "download failed");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }

                    // Runs after success, a read error and a cancellation alike.
                    finished = true;
                    running = false;

                    // cancelAll sets cancelled, so after the first report any later completion
                    // skips onSuccess.
                    if(!cancelled) {
                        cancelAll();
                        if(listener!=null)
                        ((NetSpeedListener) listener).onSuccess();
                    }


                }
            }
        });
    }

    // stops a test that has not finished yet and moves on to the survey
    public void stopTest(Integer type) throws Exception {
        // finished starts true and is false only while a body is being streamed, so this cancels
        // the test and reports only in the middle of a download.
        if (!finished) {
            cancelAll();
            if (listener != null) {
                ((NetSpeedListener) listener).onSuccess();
            }
        }
    }

    public SpeedListener listener;


    /**
     * Picks a divisor band from the average. For example, an average of 150 falls in the 100 to
     * 199 band and is divided by a random value from 20 to 25, giving 6 to 7.5. Averages under 1
     * give "0".
     */
    public String getDownloadSpeedText() {
        long speed = getDownloadAverage();
        if (speed >= 200) {
            return formatSpeed(20.0, 15.0, speed);
        } else if (speed >= 100) {
            return formatSpeed(20.0, 25.0, speed);
        } else if (speed >= 20) {
            return formatSpeed(10.0, 25.0, speed);
        } else if (speed >= 4) {
            return formatSpeed(4.0, 10.0, speed);
        } else if (speed >= 1) {
            return formatSpeed(1.953125, 4.0, speed);
        } else {
            return "0";
        }
    }

    public List<Long> allSpeeds;

    /**
     * The same integer mean as getDownloadAverage, taken over allSpeeds, which nothing in this
     * class adds to.
     */
    public long getAverageSpeed() {
        long sum = 0;
        if(allSpeeds!=null&&allSpeeds.size()>0){
            for (long s:allSpeeds
            ) {
                sum +=s;
            }
            sum = sum/allSpeeds.size();
        }
        return sum;
    }

    public String formatSpeed(double min, double max, long speed) {
        // Equal bounds skip the randomness and return the bound itself, not a division of speed.
        if (min == max) {
            return "" + min;
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        nf.setRoundingMode(RoundingMode.UP);
        // The divisor lies in [min, max) because nextDouble is in [0, 1). With speed 10, min 4 and
        // max 10, the result falls between 1.0 and 2.5, and RoundingMode.UP turns 1.23 into 1.3.
        double x = speed / (min + ((max - min) * (new Random().nextDouble())));
        return nf.format(x);
    }


    /**
     * Setting cancelled here is what stops the download callbacks from calling onSuccess again.
     * Every part is null-checked, so this can run before the meters or the call exist.
     */
    public void cancelAll() {
        running = false;
        cancelled = true;
        if(downloadMeter!=null){
            if(downloadMeter.task!=null){
                downloadMeter.task.cancel();
            }
        }
        if(uploadMeter!=null){
            if(uploadMeter.task!=null){
                uploadMeter.task.cancel();
            }
        }
        if(speedSampler!=null){
            speedSampler.cancel();
        }
        if(call!=null){
            call.cancel();
        }
        if(listener!=null)
        Log.i(((NetSpeedListener) listener).activity.TAG, "cancel");
    }

    /**
     * Every use in this class casts the listener to NetSpeedListener, so the concrete listener
     * must be of that type.
     */
    public interface SpeedListener{
        void setUploadSpeed(long speed);

        void setPing(long speed);

        void updateDownloadSpeed(long speed);

        void onSuccess();
    }




}
