/*
 * Reads a process's command line from its /proc/<pid>/cmdline file and returns it with leading and
 * trailing whitespace and NUL bytes trimmed.
 */
package com.pridalio.android.process;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ProcCmdLine extends ProcFile {

    private ProcCmdLine(@NonNull String path) throws IOException {
        super(path);
    }

    public static ProcCmdLine forPid(int pid) throws IOException {
        return new ProcCmdLine("/proc/" + pid + "/cmdline");
    }

    public String getCommandLine() {
        String content = getContent();
        return content != null ? content.trim() : null;
    }
}
