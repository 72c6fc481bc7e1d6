package com.vallelia.veryfitpro.common.bean;

/**
 * A language pack for the band on the server: its name and the zip to download.
 */
public class LanguageBean {
    /** The language's name; the downloaded zip is named after it. */
    public String language;
    private Resource resource;
    private boolean downloadOrSync;

    public Resource getResource() {
        return resource;
    }

    public void setDownloadOrSync(boolean downloadOrSync) {
        this.downloadOrSync = downloadOrSync;
    }

    public static class Resource {
        private String url;
        private long fileSize;

        public String getUrl() {
            return url;
        }

        public long getFileSize() {
            return fileSize;
        }
    }
}
