/*
 * The recorder field is non-null exactly while a recording runs, and start, stop and getAmplitude
 * all branch on it. Calling start twice or stop twice is harmless. A failed start leaves the field
 * null, so the monitor then behaves as if it had been stopped.
 */
package com.dorletec.flashonclpas;

import android.media.MediaRecorder;

/**
 * Listens on the microphone and gives the loudest level heard since the previous sample. The
 * recording itself is thrown away.
 */
public class NoiseMonitor {

    /**
     * MediaRecorder's levels run from 0 to 32767; divided by this they run from 0 to about 12,
     * so above 8 is a loud clap.
     */
    private static final double SCALE = 2700.0;

    private MediaRecorder recorder;

    /**
     * Does nothing while already listening. When the microphone can't be had, nothing is heard.
     */
    public void start() {
        if (recorder != null) {
            return;
        }
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order of source, output format, encoder, output file,
            // prepare and start; any other order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile("/dev/null");
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing and clearing here lets a later start() try again, and getAmplitude reads 0
            // in the meantime.
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Thrown when stop comes before anything was recorded; the recorder is freed anyway.
            }
            // This line runs even when stop() threw, so the recorder is never left holding the
            // microphone.
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The peak since the previous call, 0 while not listening.
     */
    public double getAmplitude() {
        // For example, a peak of 27000 gives 10.0, which is above 8, and a peak of 21600 gives
        // exactly 8.0.
        return recorder == null ? 0 : recorder.getMaxAmplitude() / SCALE;
    }
}
