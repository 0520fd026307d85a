// Stand-in for the log viewer library's log line (not served), with the field names the app reads and writes.
package com.weijiaxing.logviewer;

import java.util.Date;

public class LogItem {
    public Date b;
    public int c;
    public int d;
    public String f;
    public String g;
    public String h;
    public String i;
}
