package com.selrotor.core.io;

import com.selrotor.core.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads an {@link InputStream} line by line in a separate thread, collecting the lines into a list and/or passing them to a listener.
 */
public class StreamGobbler implements IStreamGobbler {
    /** To read {@link InputStream} on line by line basis. */
    private BufferedReader reader = null;

    /** To collect the read lines. */
    private List<String> lines = null;

    /** Listener for read lines. */
    private IOnLineListener listener = null;

    /** The gobbling thread, used to join it. */
    private Thread thread = null;

    static {
        new Logger();
    }

    /**
     * Given {@link InputStream} will be read in a separated thread, starts gobbling when {@link #start()} is called :
     * - If listener is not null, its method <code>onLine(String line)</code> will be called for each read line.
     * - Input stream is closed when End of Stream has been reached.
     */
    public StreamGobbler (final InputStream inputStream, final IOnLineListener listener) {
        this.reader = new BufferedReader (new InputStreamReader (inputStream));
        this.listener = listener;
    }

    /**
     * Given {@link InputStream} will be read in a separated thread, starts gobbling when {@link #start()} is called :
     * - All lines read from the input stream are stored to given lines.
     * - Input stream is closed when End of Stream has been reached.
     */
    public StreamGobbler (final InputStream inputStream, final List<String> lines) {
        this.reader = new BufferedReader (new InputStreamReader (inputStream));
        this.lines = lines;
    }

    /**
     * Waits for the gobbling thread to finish.
     */
    @Override
    public void join () throws InterruptedException {
        this.thread.join ();
    }

    /** Run (in a separate thread). */
    @Override
    public void run () {
        String line;
        try {
            while ((line = this.reader.readLine ()) != null) {
                if (this.lines != null) {
                    this.lines.add (line);
                }
                if (this.listener != null) {
                    this.listener.onLine (line);
                }
            }
        } catch (final IOException e) {
        }
        try {
            this.reader.close ();
        } catch (final IOException e) {
        }
    }

    /** Starts gobbling in a separated thread. */
    @Override
    public void start () {
        (this.thread = new Thread (this)).start ();
    }
}
