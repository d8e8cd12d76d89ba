package com.prilato.nha2.Questions;

/**
 * A photo of a question: its file on the device and, once uploaded, its path on the server.
 */
public class CapturedImages {
    public String localPath;
    public String serverPath;
    public boolean isSynced;
}
