package com.vallelia.ble.file.transfer;

/**
 * A file to send to the band: its path, the name the band keeps it under, and the listener.
 */
public class FileTransferConfig {
    public static final int TYPE_LANGUAGE = 1;
    public static final int TYPE_FIRMWARE = 2;

    public String filePath;
    public String firmwareSpecName;
    public int fileType;
    public IFileTransferListener iFileTransferListener;

    public static FileTransferConfig getDefaultTransLangFileConfig(String filePath, IFileTransferListener listener) {
        FileTransferConfig config = new FileTransferConfig();
        config.filePath = filePath;
        config.fileType = TYPE_LANGUAGE;
        config.iFileTransferListener = listener;
        return config;
    }
}
