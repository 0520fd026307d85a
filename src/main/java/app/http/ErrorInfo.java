/*
 * Plain holder for an error's code, message and detail, set through public fields.
 */
package app.http;

public class ErrorInfo {

    public ErrorInfo() {

    }

    public ErrorInfo(int code) {

    }

    public int code;
    public String message;
    public String detail;
}
