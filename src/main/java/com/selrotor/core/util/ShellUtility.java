package com.selrotor.core.util;

import android.os.Looper;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.log.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShellUtility
{
    private Process shellProcess = null;
    private DataOutputStream shellInput = null;
    private BufferedReader shellOutput = null;
    private static long xorKey;
    private static char[] encodedChars;
    private boolean running;

    static void initTables() {
        xorKey = -1573345360941228156L;
        encodedChars = new char[] {
        };
    }

    // Decodes a slice of the encoded table, XOR-ing each char with the key and a position-dependent mask.
    private static String decryptString(char key, int length, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encodedChars[offset + i] ^ i * xorKey ^ key);
        }
        return new String (result);
    }

    public List<String> run(String command) throws IllegalStateException, IllegalAccessException, IOException {
        if (running) {

            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                throw new IllegalAccessException();
            }
            long startTime = System.currentTimeMillis();
            decryptString((char) 43760, 35, 13).intern();
            List<String> output = Collections.synchronizedList(new ArrayList<String>());
            try {
                shellInput.write((command + decryptString((char) 0, 1, 48).intern()).getBytes(decryptString((char) 0, 5, 8).intern()));
                shellInput.flush();
                shellInput.write(decryptString((char) 0, 17, 49).intern().getBytes(decryptString((char) 0, 5, 8).intern()));
                shellInput.flush();
            } catch (IOException e) {
                if (e.getMessage().contains(decryptString((char) 59721, 5, 66).intern())) {
                    CaughtExceptionManager.handleException(e);
                    decryptString((char) 0, 22, 71).intern();
                } else {
                    throw e;
                }
            }

            try {

                while (true) {
                    String line;

                    if ((line = shellOutput.readLine()) != null && !line.equals((decryptString((char) 0, 9, 93)).intern()))
                    {
                        output.add(line);
                        continue;
                    }
                    break;
                }
            } catch(IOException e) {
                CaughtExceptionManager.handleException(e);
                decryptString((char) 51768, 21, 102).intern();
            }
            decryptString((char) 36827, 39, 123).intern();
            String time = String.valueOf(System.currentTimeMillis() - startTime);
            return output;
        }
        throw new IllegalStateException();
    }

    public void start() throws IOException {
        try {
            shellProcess = Runtime.getRuntime().exec(decryptString((char) 52850, 2, 0).intern(), null);
            shellInput = new DataOutputStream(shellProcess.getOutputStream());
            shellOutput = new BufferedReader(new InputStreamReader(shellProcess.getInputStream()));
            running = true;
        }
        catch (IOException e) {
            if (shellProcess != null) {
                shellProcess.destroy();
            }
            shellProcess = null;
            throw e;
        }
    }

    public void stop() {
        running = false;
        if (shellInput != null) {
            try {
                shellInput.write((decryptString((char) 62700, 6, 2).intern()).getBytes(decryptString((char) 0, 5, 8).intern()));
                shellInput.flush();
            }
            catch (IOException e) {
                CaughtExceptionManager.handleException(e);
            }
        }
        shellProcess.destroy();
        shellProcess = null;
        shellOutput = null;
        shellInput = null;
    }


    static {
        initTables();
        new Logger();
    }

}
