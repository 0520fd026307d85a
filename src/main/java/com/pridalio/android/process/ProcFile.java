/*
 * Reads a whole file into memory once, when the object is constructed, and serves that snapshot
 * afterwards. The object is also a File for the same path.
 */
package com.pridalio.android.process;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File {

    private final String mContent;

    public ProcFile(@NonNull String path) throws IOException {
        super(path);
        mContent = readContent(path);
    }

    private String readContent(String path) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder buffer = new StringBuilder();
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            String seperator = "";
            // readLine drops line terminators, so lines are rejoined with single newlines and a
            // trailing terminator is lost: 'a\r\nb\n' becomes 'a\nb'.
            for (; line != null; line = reader.readLine()) {
                buffer.append(seperator).append(line);
                seperator = "\n";
            }
            return buffer.toString();
        } finally {
            // A failure to open or read the file reaches the constructor's caller. Only a failure
            // while closing is swallowed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public String getContent() {
        return mContent;
    }
}
